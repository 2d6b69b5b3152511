/*
 * Keeps the signed-in session (uid, token and username) and a few reading and bookshelf
 * preferences in shared preferences, and mirrors each login into the local user table. setUserInfo
 * writes the three session keys and then looks the user up by username. A known user is marked as
 * not first and event 12 is posted with false; a new user is saved as first and the event carries
 * true. isLogin and the getters only read those keys, so clearUserInfo, which blanks them, turns
 * isLogin false. Every method first lets PatchProxy handle the call and returns its result when a
 * loaded patch supports it.
 */
package com.jallevel.utils.user;

import android.content.Context;

import com.jallevel.common.Constants;
import com.jallevel.module.book.db.entity.UserBean;
import com.jallevel.module.book.db.helper.UserHelper;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.SharedPreUtil;
import com.jallevel.utils.rxbus.RxBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @desc: 帮助类
 */

public class LoginHelper {

    /**
     * Robust sets this when a loaded patch replaces methods of this class; until then each method
     * runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @desc: 判断用户是否登录
     */
    public static boolean isLogin(Context c) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 2418, new Class[]{Context.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // Only the uid is checked; the token and username play no part in the result.
        String uid = SharedPreUtil.getValue(c, "uid", "");
        return !KyValidator.isEmpty(uid);
    }

    /**
     * @desc: 保存用户信息
     */
    public static void setUserInfo(Context c, LoginBean userBean) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{c, userBean}, null, changeQuickRedirect, true, 2419, new Class[]{Context.class, LoginBean.class}, void.class);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The session keys are written before the database step, so they stay stored even if the
        // lookup or save below throws.
        SharedPreUtil.putValue(c, "uid", userBean.getUid());
        SharedPreUtil.putValue(c, "token", userBean.getToken());
        SharedPreUtil.putValue(c, "username", userBean.getUsername());
        // 检查本地数据库是否存在该用户
        UserBean ub = UserHelper.getsInstance().findUserByName(userBean.getUsername());
        // The match is by username, not uid, so the first-login flag follows the name kept in the
        // local table.
        if (ub != null) {
            ub.setIsFirst(false);
            UserHelper.getsInstance().updateUser(ub);
            // Subscribers to event 12 receive false here because this name was already in the
            // table.
            RxBus.$().post(12, false);
        } else {
            UserBean newUser = new UserBean();
            newUser.setName(userBean.getUsername());
            newUser.setIsFirst(true);
            UserHelper.getsInstance().saveUser(newUser);
            // Subscribers receive true because the name was just added and marked as first.
            RxBus.$().post(12, true);
        }
    }

    /**
     * @desc: 清除用户信息
     */
    public static void clearUserInfo(Context c) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 2420, new Class[]{Context.class}, void.class);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The keys are overwritten with empty strings rather than removed, which reads the same as
        // the getters' empty default. The local user row is kept, so a later login with the same
        // name takes the existing-user branch.
        SharedPreUtil.putValue(c, "uid", "");
        SharedPreUtil.putValue(c, "token", "");
        SharedPreUtil.putValue(c, "username", "");
    }

    /**
     * @desc: 获取用户Id
     */
    public static String getUserId(Context c) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 2421, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Returns the empty string when no uid was ever stored or after clearUserInfo.
        return SharedPreUtil.getValue(c, "uid", "");
    }

    /**
     * @desc: 获取Token
     */
    public static String getUserToken(Context c) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 2422, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return SharedPreUtil.getValue(c, "token", "");
    }

    /**
     * @desc: 获取用户名
     */
    public static String getUsername(Context c) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 2423, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return SharedPreUtil.getValue(c, "username", "");
    }

    /**
     * @desc: 获取是否屏蔽阅读蒙版数据
     */
    public static boolean getReadMask(Context c) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 2424, new Class[]{Context.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // Defaults to true when the preference was never written.
        return SharedPreUtil.getValue(c, Constants.SP_READ_MASK, true);
    }

    /**
     * @desc: 设置是否屏蔽阅读蒙版数据
     */
    public static void setReadMask(Context c, boolean b) {
        // The flag reaches PatchProxy boxed as a Byte of 1 or 0, while the declared parameter type
        // stays boolean.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{c, new Byte(b ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2425, new Class[]{Context.class, boolean.class}, void.class);
        if (patchProxyResult.isSupported) {
            return;
        }
        SharedPreUtil.putValue(c, Constants.SP_READ_MASK, b);
    }

    /**
     * @desc: 获取是否打开阅读资源
     */
    public static boolean getReadRes(Context c) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 2426, new Class[]{Context.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // Like the mask flag, this defaults to true until setReadRes stores a value.
        return SharedPreUtil.getValue(c, Constants.SP_READ_RES, true);
    }

    /**
     * @desc: 设置是否打开阅读资源数据
     */
    public static void setReadRes(Context c, boolean b) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{c, new Byte(b ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2427, new Class[]{Context.class, boolean.class}, void.class);
        if (patchProxyResult.isSupported) {
            return;
        }
        SharedPreUtil.putValue(c, Constants.SP_READ_RES, b);
    }

    /**
     * @desc: 获取书架列表展示模式
     */
    public static int getShelfListMode(Context c) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 2428, new Class[]{Context.class}, int.class);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        // Defaults to mode 0 until setShelfListMode stores one.
        return SharedPreUtil.getValue(c, Constants.SP_SHELF_LIST_MODE, 0);
    }

    /**
     * @desc: 设置书架列表展示模式
     */
    public static void setShelfListMode(Context c, int mode) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{c, mode}, null, changeQuickRedirect, true, 2429, new Class[]{Context.class, int.class}, void.class);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The mode is stored as given, with no range check.
        SharedPreUtil.putValue(c, Constants.SP_SHELF_LIST_MODE, mode);
    }

}
