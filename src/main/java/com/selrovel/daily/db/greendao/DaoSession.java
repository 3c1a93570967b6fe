/*
 * Builds the eight DAOs the app reads and writes through, for one database and one identity-scope
 * choice, and lets callers fetch them or empty their caches. The constructor takes the configs
 * DaoMaster registered and prepares them first. It then builds each DAO over its own config and
 * registers it under its entity class. Because the configs are per session, two sessions on the
 * same database keep separate entity caches, and clear on one leaves the other's caches alone.
 * Every field is final and is set once, in the constructor.
 */
package com.selrovel.daily.db.greendao;

import java.util.Map;

import com.selrovel.daily.db.bean.AdBean;
import com.selrovel.daily.db.bean.AIChatMessageCacheBean;
import com.selrovel.daily.db.bean.GPTMessageBean;
import com.selrovel.daily.db.bean.HistorySearchBean;
import com.selrovel.daily.db.bean.NewsDetailArticleDurationBean;
import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.bean.ShortNewsDurationBean;
import com.selrovel.daily.db.bean.VideoArticleDurationBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity, all on the same database. Each DAO gets its own copy of the
 * DaoConfig that DaoMaster registered, with the identity scope of this session.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept as fields so that clear can reach each DAO's identity scope after construction.
     */
    private final DaoConfig adBeanDaoConfig;
    private final DaoConfig aIChatMessageCacheBeanDaoConfig;
    private final DaoConfig gPTMessageBeanDaoConfig;
    private final DaoConfig historySearchBeanDaoConfig;
    private final DaoConfig newsDetailArticleDurationBeanDaoConfig;
    private final DaoConfig readNewsBeanDaoConfig;
    private final DaoConfig shortNewsDurationBeanDaoConfig;
    private final DaoConfig videoArticleDurationBeanDaoConfig;

    /**
     * Each DAO is built once per session. Its getter returns this same instance every time, so all
     * callers of the session share its cache.
     */
    private final AdBeanDao adBeanDao;
    private final AIChatMessageCacheBeanDao aIChatMessageCacheBeanDao;
    private final GPTMessageBeanDao gPTMessageBeanDao;
    private final HistorySearchBeanDao historySearchBeanDao;
    private final NewsDetailArticleDurationBeanDao newsDetailArticleDurationBeanDao;
    private final ReadNewsBeanDao readNewsBeanDao;
    private final ShortNewsDurationBeanDao shortNewsDurationBeanDao;
    private final VideoArticleDurationBeanDao videoArticleDurationBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone leaves the registered config untouched, so the scope set on the next line does not
        // reach other sessions. For a class DaoMaster did not register, get returns null and this
        // line throws.
        adBeanDaoConfig = daoConfigMap.get(AdBeanDao.class).clone();
        // With IdentityScopeType.Session, a later load of a key already read returns the cached
        // object instead of building a new one.
        adBeanDaoConfig.initIdentityScope(type);

        aIChatMessageCacheBeanDaoConfig = daoConfigMap.get(AIChatMessageCacheBeanDao.class).clone();
        aIChatMessageCacheBeanDaoConfig.initIdentityScope(type);

        gPTMessageBeanDaoConfig = daoConfigMap.get(GPTMessageBeanDao.class).clone();
        gPTMessageBeanDaoConfig.initIdentityScope(type);

        historySearchBeanDaoConfig = daoConfigMap.get(HistorySearchBeanDao.class).clone();
        historySearchBeanDaoConfig.initIdentityScope(type);

        newsDetailArticleDurationBeanDaoConfig = daoConfigMap.get(NewsDetailArticleDurationBeanDao.class).clone();
        newsDetailArticleDurationBeanDaoConfig.initIdentityScope(type);

        readNewsBeanDaoConfig = daoConfigMap.get(ReadNewsBeanDao.class).clone();
        readNewsBeanDaoConfig.initIdentityScope(type);

        shortNewsDurationBeanDaoConfig = daoConfigMap.get(ShortNewsDurationBeanDao.class).clone();
        shortNewsDurationBeanDaoConfig.initIdentityScope(type);

        videoArticleDurationBeanDaoConfig = daoConfigMap.get(VideoArticleDurationBeanDao.class).clone();
        videoArticleDurationBeanDaoConfig.initIdentityScope(type);

        // The configs must have their scopes set before this point, because each DAO takes the
        // identity scope from its config when it is constructed.
        adBeanDao = new AdBeanDao(adBeanDaoConfig, this);
        aIChatMessageCacheBeanDao = new AIChatMessageCacheBeanDao(aIChatMessageCacheBeanDaoConfig, this);
        gPTMessageBeanDao = new GPTMessageBeanDao(gPTMessageBeanDaoConfig, this);
        historySearchBeanDao = new HistorySearchBeanDao(historySearchBeanDaoConfig, this);
        newsDetailArticleDurationBeanDao = new NewsDetailArticleDurationBeanDao(newsDetailArticleDurationBeanDaoConfig, this);
        readNewsBeanDao = new ReadNewsBeanDao(readNewsBeanDaoConfig, this);
        shortNewsDurationBeanDao = new ShortNewsDurationBeanDao(shortNewsDurationBeanDaoConfig, this);
        videoArticleDurationBeanDao = new VideoArticleDurationBeanDao(videoArticleDurationBeanDaoConfig, this);

        // registerDao lets generic session methods such as insert or load find the DAO from an
        // entity's class. An entity type missing here cannot go through them.
        registerDao(AdBean.class, adBeanDao);
        registerDao(AIChatMessageCacheBean.class, aIChatMessageCacheBeanDao);
        registerDao(GPTMessageBean.class, gPTMessageBeanDao);
        registerDao(HistorySearchBean.class, historySearchBeanDao);
        registerDao(NewsDetailArticleDurationBean.class, newsDetailArticleDurationBeanDao);
        registerDao(ReadNewsBean.class, readNewsBeanDao);
        registerDao(ShortNewsDurationBean.class, shortNewsDurationBeanDao);
        registerDao(VideoArticleDurationBean.class, videoArticleDurationBeanDao);
    }

    /**
     * Drops the cached entities of every DAO; rows in the database are untouched.
     */
    public void clear() {
        // Cached objects dropped here are not changed. The next load of their key reads the row
        // again and returns a new object.
        adBeanDaoConfig.clearIdentityScope();
        aIChatMessageCacheBeanDaoConfig.clearIdentityScope();
        gPTMessageBeanDaoConfig.clearIdentityScope();
        historySearchBeanDaoConfig.clearIdentityScope();
        newsDetailArticleDurationBeanDaoConfig.clearIdentityScope();
        readNewsBeanDaoConfig.clearIdentityScope();
        shortNewsDurationBeanDaoConfig.clearIdentityScope();
        videoArticleDurationBeanDaoConfig.clearIdentityScope();
    }

    public AdBeanDao getAdBeanDao() {
        return adBeanDao;
    }

    public AIChatMessageCacheBeanDao getAIChatMessageCacheBeanDao() {
        return aIChatMessageCacheBeanDao;
    }

    public GPTMessageBeanDao getGPTMessageBeanDao() {
        return gPTMessageBeanDao;
    }

    public HistorySearchBeanDao getHistorySearchBeanDao() {
        return historySearchBeanDao;
    }

    public NewsDetailArticleDurationBeanDao getNewsDetailArticleDurationBeanDao() {
        return newsDetailArticleDurationBeanDao;
    }

    public ReadNewsBeanDao getReadNewsBeanDao() {
        return readNewsBeanDao;
    }

    public ShortNewsDurationBeanDao getShortNewsDurationBeanDao() {
        return shortNewsDurationBeanDao;
    }

    public VideoArticleDurationBeanDao getVideoArticleDurationBeanDao() {
        return videoArticleDurationBeanDao;
    }

}
