/*
 * Aggregates every section of a home screen payload so the whole set can cross a Parcel or be
 * serialized. The sections are the header, the focus and article lists, several section beans,
 * channel and config data, a keyed map of recommendation lists, and two more beans. writeToParcel
 * and the Parcel constructor walk the fields in one fixed sequence that differs from the
 * declaration order, and each read must sit at the same position as its write. The map is encoded
 * by hand as a count followed by key and list pairs, with -1 standing for null, and CREATOR
 * rebuilds instances through the Parcel constructor.
 */
package zjol.com.cn.news.reporterhelp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReporterHelpHomeBean implements Serializable, Parcelable {

   private static final long serialVersionUID = -8708524819513001546L;
   private List<ArticleBean> article_list;
   private ReporterHelpChannelBean channel;
   private List<ArticleBean> focus_list;
   private ReporterHelpConfigBean home_config;
   private ReporterHelpNationalLinkageBean national_linkages;
   private ReporterAllianceBean report_alliance;
   private ReporterExpertHelpBean report_expert;
   private ReporterGovernmentBean report_government;
   private ReporterHelpHeaderBean report_header;
   private ReporterHelpBean report_help;
   /**
    * Maps a string key to its list of recommendation beans. It may be null, and the Parcel
    * encoding keeps a null map distinct from an empty one.
    */
   private Map<String, List<ProposalRecommendBean>> report_recommends;
   private ShopHelpBean report_xdb;


   /**
    * Fields are read in writeToParcel's order, not in declaration order: header, focus list,
    * article list, government, help, expert, alliance, channel, config, the recommends map, xdb,
    * and national linkages.
    */
   public ReporterHelpHomeBean(Parcel in) {
      this.report_header = in.readParcelable(ReporterHelpHeaderBean.class.getClassLoader());
      // readList fills a list that is passed in instead of returning one, so an empty ArrayList is
      // created first; as a result focus_list, and likewise article_list, is never null after
      // unparceling.
      this.focus_list = new ArrayList<ArticleBean>();
      in.readList(this.focus_list, ArticleBean.class.getClassLoader());
      this.article_list = new ArrayList<ArticleBean>();
      in.readList(this.article_list, ArticleBean.class.getClassLoader());
      // Each section bean is read with its own class loader so its class can be resolved; a
      // section that was null when written is null here.
      this.report_government = in.readParcelable(ReporterGovernmentBean.class.getClassLoader());
      this.report_help = in.readParcelable(ReporterHelpBean.class.getClassLoader());
      this.report_expert = in.readParcelable(ReporterExpertHelpBean.class.getClassLoader());
      this.report_alliance = in.readParcelable(ReporterAllianceBean.class.getClassLoader());
      this.channel = in.readParcelable(ReporterHelpChannelBean.class.getClassLoader());
      this.home_config = in.readParcelable(ReporterHelpConfigBean.class.getClassLoader());
      // -1 marks a null map
      int size = in.readInt();
      // A count of 0 produces an empty, non-null map, which lets callers tell an empty map from a
      // missing one.
      if (size == -1) {
         report_recommends = null;
      } else {
         report_recommends = new HashMap<>();
         // Reads exactly size key and list pairs. For a map with two entries the stream holds 2,
         // key1, list1, key2, list2.
         for (int i = 0; i < size; i++) {
            String key = in.readString();
            // Creates a fresh list for each key so entries never share a list, and readList then
            // fills it in place.
            List<ProposalRecommendBean> value = new ArrayList<>();
            in.readList(value, ProposalRecommendBean.class.getClassLoader());
            // Entries go into a HashMap, so the iteration order after unparceling need not match
            // the writer's map.
            report_recommends.put(key, value);
         }
      }
      // The last two beans sit after the map in the stream, so any change to the map encoding
      // shifts where they are read.
      this.report_xdb = in.readParcelable(ShopHelpBean.class.getClassLoader());
      this.national_linkages = in.readParcelable(ReporterHelpNationalLinkageBean.class.getClassLoader());

   }

   public int describeContents() {
      return 0;
   }

   public List<ArticleBean> getArticle_list() {
      return article_list;
   }

   public ReporterHelpChannelBean getChannel() {
      return channel;
   }

   public List<ArticleBean> getFocus_list() {
      return focus_list;
   }

   public ReporterHelpConfigBean getHome_config() {
      return home_config;
   }

   public ReporterHelpNationalLinkageBean getNational_linkages() {
      return national_linkages;
   }

   public ReporterAllianceBean getReport_alliance() {
      return report_alliance;
   }

   public ReporterExpertHelpBean getReport_expert() {
      return report_expert;
   }

   public ReporterGovernmentBean getReport_government() {
      return report_government;
   }

   public ReporterHelpHeaderBean getReport_header() {
      return report_header;
   }

   public ReporterHelpBean getReport_help() {
      return report_help;
   }

   public Map<String, List<ProposalRecommendBean>> getReport_recommends() {
      return report_recommends;
   }

   public ShopHelpBean getReport_xdb() {
      return report_xdb;
   }

   public void setArticle_list(List<ArticleBean> article_list) {
      this.article_list = article_list;
   }

   public void setChannel(ReporterHelpChannelBean channel) {
      this.channel = channel;
   }

   public void setFocus_list(List<ArticleBean> focus_list) {
      this.focus_list = focus_list;
   }

   public void setHome_config(ReporterHelpConfigBean home_config) {
      this.home_config = home_config;
   }

   public void setNational_linkages(ReporterHelpNationalLinkageBean national_linkages) {
      this.national_linkages = national_linkages;
   }

   public void setReport_alliance(ReporterAllianceBean report_alliance) {
      this.report_alliance = report_alliance;
   }

   public void setReport_expert(ReporterExpertHelpBean report_expert) {
      this.report_expert = report_expert;
   }

   public void setReport_government(ReporterGovernmentBean report_government) {
      this.report_government = report_government;
   }

   public void setReport_header(ReporterHelpHeaderBean report_header) {
      this.report_header = report_header;
   }

   public void setReport_help(ReporterHelpBean report_help) {
      this.report_help = report_help;
   }

   public void setReport_recommends(Map<String, List<ProposalRecommendBean>> report_recommends) {
      this.report_recommends = report_recommends;
   }

   public void setReport_xdb(ShopHelpBean report_xdb) {
      this.report_xdb = report_xdb;
   }


   /**
    * Must write fields in exactly the order the Parcel constructor reads them; changing either
    * side alone corrupts the reading of every later field.
    */
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(this.report_header, flags);
      // writeList stores each element together with its type information, which lets readList
      // rebuild the ArticleBean items using the supplied class loader.
      dest.writeList(this.focus_list);
      dest.writeList(this.article_list);
      dest.writeParcelable(this.report_government, flags);
      dest.writeParcelable(this.report_help, flags);
      dest.writeParcelable(this.report_expert, flags);
      dest.writeParcelable(this.report_alliance, flags);
      dest.writeParcelable(this.channel, flags);
      dest.writeParcelable(this.home_config, flags);
      // Writes -1 instead of a size so the reader can restore null rather than an empty map.
      if (this.report_recommends == null) {
         dest.writeInt(-1);
      } else {
         dest.writeInt(this.report_recommends.size());
         // Each entry writes its key string and then its list, and the map's iteration order sets
         // the order in the parcel; the reader does not depend on that order because it rebuilds a
         // HashMap.
         for (Map.Entry<String, List<ProposalRecommendBean>> entry : this.report_recommends.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeList(entry.getValue());
         }
      }
      // Written after the map to mirror the constructor, which reads these two beans last.
      dest.writeParcelable(this.report_xdb, flags);
      dest.writeParcelable(this.national_linkages, flags);
   }

   public static final Parcelable.Creator<ReporterHelpHomeBean> CREATOR = new Parcelable.Creator<ReporterHelpHomeBean>() {
      public ReporterHelpHomeBean createFromParcel(Parcel source) {
         return new ReporterHelpHomeBean(source);
      }

      public ReporterHelpHomeBean[] newArray(int size) {
         return new ReporterHelpHomeBean[size];
      }
   };

}
