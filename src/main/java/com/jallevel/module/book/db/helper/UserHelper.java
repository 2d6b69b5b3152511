/*
 * Keeps one shared helper that runs user-record operations through the generated DAO. The first
 * getsInstance call takes the session from DaoDbHelper, caches its UserBeanDao in static fields,
 * and only then publishes the instance.
 */
package com.jallevel.module.book.db.helper;

import com.jallevel.module.book.db.entity.UserBean;
import com.jallevel.module.book.db.gen.DaoSession;
import com.jallevel.module.book.db.gen.UserBeanDao;

public class UserHelper {
    private static volatile UserHelper sInstance = null;
    private static DaoSession daoSession;
    private static UserBeanDao userBeanDao;

    public static UserHelper getsInstance() {
        if (sInstance == null){
            synchronized (UserHelper.class){
                if (sInstance == null){
                    // The DAO is stored before sInstance is assigned, so any thread that sees a
                    // non-null instance also finds the DAO ready.
                    daoSession = DaoDbHelper.getInstance().getSession();
                    userBeanDao = daoSession.getUserBeanDao();
                    sInstance = new UserHelper();
                }
            }
        }
        return sInstance;
    }

    public void saveUser(UserBean user) {
        userBeanDao.insertOrReplace(user);
    }

    public void updateUser(UserBean user) {
        userBeanDao.update(user);
    }

    public void removeUser() {
        userBeanDao.deleteAll();
    }

    /**
     * The first query checks that a row exists and the second fetches it, so the result is null
     * when no name matches.
     */
    public UserBean findUserByName(String name) {
        return userBeanDao.queryBuilder()
                .where(UserBeanDao.Properties.Name.eq(name))
                .unique() != null ? userBeanDao.queryBuilder()
                .where(UserBeanDao.Properties.Name.eq(name))
                .unique() : null;
    }
}
