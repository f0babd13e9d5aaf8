/*
 * Builds a per-database DAO session for four entity tables on top of greenDAO's
 * AbstractDaoSession. The constructor takes the DAO configs that SchemaDaoMaster registered,
 * clones each one and gives it an identity scope of the requested type. It then builds the four
 * DAOs over those clones and registers each under its entity class. The session keeps the clones
 * so that clearDaoIdentityScopes can empty the caches of exactly the DAOs it created; the getters
 * hand out the same DAO instances for the life of the session.
 */
package com.jalrelor.dblib.dao;

import com.jalrelor.dblib.bean.AddressHistoryBean;
import com.jalrelor.dblib.bean.CacheReleaseBean;
import com.jalrelor.dblib.bean.CitySelectHistoryBean;
import com.jalrelor.dblib.bean.FriendsSearchTagHistoryBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DbSession extends AbstractDaoSession {
    private final AddressHistoryBeanDao addressHistoryBeanDao;
    private final CacheReleaseBeanDao cacheReleaseBeanDao;
    private final CitySelectHistoryBeanDao citySelectHistoryBeanDao;
    private final FriendsSearchTagHistoryBeanDao friendsSearchTagHistoryBeanDao;

    /**
     * Per-session copies of the master's configs; their identity scopes hold the entity caches
     * that clearDaoIdentityScopes empties.
     */
    private final DaoConfig addressHistoryScope;
    private final DaoConfig cacheReleaseScope;
    private final DaoConfig citySelectHistoryScope;
    private final DaoConfig friendsSearchTagHistoryScope;

    public DbSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The map must hold an entry for every DAO class used here, or get returns null and the
        // constructor fails; SchemaDaoMaster's constructor registers all four. Cloning keeps this
        // session's identity scope apart from the master's map and from other sessions.
        addressHistoryScope = daoConfigMap.get(AddressHistoryBeanDao.class).clone();
        addressHistoryScope.initIdentityScope(type);
        cacheReleaseScope = daoConfigMap.get(CacheReleaseBeanDao.class).clone();
        cacheReleaseScope.initIdentityScope(type);
        citySelectHistoryScope = daoConfigMap.get(CitySelectHistoryBeanDao.class).clone();
        citySelectHistoryScope.initIdentityScope(type);
        friendsSearchTagHistoryScope = daoConfigMap.get(FriendsSearchTagHistoryBeanDao.class).clone();
        friendsSearchTagHistoryScope.initIdentityScope(type);
        // Each DAO is built only after its config has an identity scope, and it is bound to this
        // session.
        addressHistoryBeanDao = new AddressHistoryBeanDao(addressHistoryScope, this);
        cacheReleaseBeanDao = new CacheReleaseBeanDao(cacheReleaseScope, this);
        citySelectHistoryBeanDao = new CitySelectHistoryBeanDao(citySelectHistoryScope, this);
        friendsSearchTagHistoryBeanDao = new FriendsSearchTagHistoryBeanDao(friendsSearchTagHistoryScope, this);

        // Registering by entity class lets the base session's generic entity methods find the
        // matching DAO for a bean.
        registerDao(AddressHistoryBean.class, addressHistoryBeanDao);
        registerDao(CacheReleaseBean.class, cacheReleaseBeanDao);
        registerDao(CitySelectHistoryBean.class, citySelectHistoryBeanDao);
        registerDao(FriendsSearchTagHistoryBean.class, friendsSearchTagHistoryBeanDao);
    }

    /**
     * Calls clearIdentityScope() only on the four configs cloned by this session; the master's map is left
     * untouched.
     */
    public void clearDaoIdentityScopes() {
        addressHistoryScope.clearIdentityScope();
        cacheReleaseScope.clearIdentityScope();
        citySelectHistoryScope.clearIdentityScope();
        friendsSearchTagHistoryScope.clearIdentityScope();
    }

    /**
     * All four getters return the instances built in the constructor; no new DAO is made per call.
     */
    public AddressHistoryBeanDao getAddressHistoryBeanDao() {
        return addressHistoryBeanDao;
    }

    public CacheReleaseBeanDao getCacheReleaseBeanDao() {
        return cacheReleaseBeanDao;
    }

    public CitySelectHistoryBeanDao getCitySelectHistoryBeanDao() {
        return citySelectHistoryBeanDao;
    }

    public FriendsSearchTagHistoryBeanDao getFriendsSearchTagHistoryBeanDao() {
        return friendsSearchTagHistoryBeanDao;
    }

}
