// Stand-in for the Robust hot-patch SDK (not served): the check at the head of every method.
// No patch code is ever loaded here, so no redirect is installed and every call runs its own body.
package com.meituan.robust;

public class PatchProxy {

    public static PatchProxyResult proxy(Object[] params, Object current, ChangeQuickRedirect redirect,
                                         boolean isStatic, int methodNumber, Class<?>[] paramTypes, Class<?> returnType) {
        PatchProxyResult result = new PatchProxyResult();
        // isSupported stays false: with the redirect null (always, since nothing installs one) the
        // caller runs its normal body.
        result.isSupported = false;
        return result;
    }
}
