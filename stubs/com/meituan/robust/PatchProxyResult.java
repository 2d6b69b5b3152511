// Stand-in for the Robust hot-patch SDK (not served): the answer of PatchProxy.proxy.
package com.meituan.robust;

public class PatchProxyResult {
    /** True when a patch handled the call; the caller then returns result instead of running its body. */
    public boolean isSupported;
    public Object result;
}
