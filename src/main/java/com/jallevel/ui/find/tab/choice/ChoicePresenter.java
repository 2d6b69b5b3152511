/*
 * Supplies the choice screen with three strings read from app storage: the custom data saved for
 * the context, the ids of shelved books and the ids of history books. Each value comes straight
 * from its helper unless a supported redirect returns a value first. The stored view is held but
 * never called.
 */
package com.jallevel.ui.find.tab.choice;

import android.content.Context;

import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.module.book.db.helper.HistoryBookHelper;
import com.jallevel.utils.AppHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ChoicePresenter  {
  public static ChangeQuickRedirect changeQuickRedirect;

  private Context mContext;
  private ChoiceView mView;


  public ChoicePresenter(Context context, ChoiceView view) {
    mContext = context;
    mView = view;
  }

  /**
   * Returns the redirect's result when one is supported; otherwise reads the data stored for
   * mContext through AppHelper.
   */
  public String getPreference() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1436,new Class[0],String.class);
      if (result.isSupported){return (String) result.result;}
      return AppHelper.getCustomData(mContext);
  }

  /**
   * The shelf and history getters below go through their helpers' singleton instances, so they
   * read shared state rather than anything held by this presenter.
   */
  public String getBookShelf() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1437,new Class[0],String.class);
      if (result.isSupported){return (String) result.result;}
      return CollBookHelper.getsInstance().getShelfBookIdWithString();
  }

  public String getRecent() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1438,new Class[0],String.class);
      if (result.isSupported){return (String) result.result;}
      return HistoryBookHelper.getsInstance().getHistoryBookIdWithString();
  }
}
