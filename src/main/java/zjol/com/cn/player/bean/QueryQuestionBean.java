/*
 * Serializable model of a quiz (竞答) page, built as three nested levels. The top level carries the
 * activity name, today's pass count, rule text, two activity ids and the question list. Each
 * question holds an id, its text and an option list, and each option pairs a code and text with
 * four boolean state flags. Every field has a plain getter and setter, with no checks or copying.
 */
package zjol.com.cn.player.bean;

import java.io.Serializable;
import java.util.List;

/*
 * @ModuleName : 竞答主页面信息
 */
public class QueryQuestionBean implements Serializable {
    /**
     * A fixed id keeps serialized objects readable across compatible changes to this class; the
     * two nested classes declare none, so theirs is computed from their shape and shifts when they
     * change.
     */
    private static final long serialVersionUID = 5181969163086567217L;
    /*竞答活动名称*/
    private String name;
    /*今日通过人数*/
    private int num_current_day;
    /*问题列表*/
    private List<QuestionListBean> question_list;
    /*参与详情页-竞答活动id*/
    private String qy_activity_id;
    /*竞答返回活动id*/
    private String qy_back_activity_id;
    /*规则*/
    private String rule;

    public String getName() {
        return name;
    }

    /**
     * A primitive int, so an absent value reads as 0 rather than null.
     */
    public int getNum_current_day() {
        return num_current_day;
    }


    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<QuestionListBean> getQuestion_list() {
        return question_list;
    }

    public String getQy_activity_id() {
        return qy_activity_id;
    }

    public String getQy_back_activity_id() {
        return qy_back_activity_id;
    }

    public String getRule() {
        return rule;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum_current_day(int num_current_day) {
        this.num_current_day = num_current_day;
    }


    public void setQuestion_list(List<QuestionListBean> question_list) {
        this.question_list = question_list;
    }

    public void setQy_activity_id(String qy_activity_id) {
        this.qy_activity_id = qy_activity_id;
    }

    public void setQy_back_activity_id(String qy_back_activity_id) {
        this.qy_back_activity_id = qy_back_activity_id;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    /**
     * 问题列表
     */
    public static class QuestionListBean implements Serializable {
        /*问题内容*/
        private String content;
        /**
         * Question id; a long that stays 0 until set.
         */
        private long id;
        /*选项列表*/
        private List<OptionListBean> option_list;

        public String getContent() {
            return content;
        }

        public long getId() {
            return id;
        }

        /**
         * The accessor pair is named getOptionList/setOptionList, while the field is option_list.
         */
        public List<OptionListBean> getOptionList() {
            return option_list;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setOptionList(List<OptionListBean> option_list) {
            this.option_list = option_list;
        }

        /**
         * 选项列表
         */
        public static class OptionListBean implements Serializable {
            /**
             * Only isEnable starts true; a new option is enabled but hidden, unselected and not
             * marked right until the setters change it.
             */
            private String option_code;
            private String option_content;

            //是否可点击
            private boolean isEnable=true;
            //是否显示
            private boolean isVisible;
            //是否选中
            private boolean isSelected;
            //是否是正确答案
            private boolean isRight;

            public String getOptionCode() {
                return option_code;
            }

            public String getOptionContent() {
                return option_content;
            }

            public boolean isEnable() {
                return isEnable;
            }

            public boolean isRight() {
                return isRight;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public boolean isVisible() {
                return isVisible;
            }

            /**
             * The boolean setters drop the is prefix of their fields, so setEnable writes isEnable
             * and setRight writes isRight.
             */
            public void setEnable(boolean enable) {
                isEnable = enable;
            }

            public void setOptionCode(String option_code) {
                this.option_code = option_code;
            }

            public void setOptionContent(String option_content) {
                this.option_content = option_content;
            }

            public void setRight(boolean right) {
                isRight = right;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public void setVisible(boolean visible) {
                isVisible = visible;
            }
        }


    }
}
