// Stand-in for the Robust hot-patch SDK (not served): the type of the static changeQuickRedirect
// fields. Only loaded patch code would install one; this stand-in loads none.
package com.meituan.robust;

public interface ChangeQuickRedirect {
}
