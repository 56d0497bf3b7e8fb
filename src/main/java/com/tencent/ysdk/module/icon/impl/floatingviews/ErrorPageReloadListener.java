package com.tencent.ysdk.module.icon.impl.floatingviews;

import android.view.View;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

class ErrorPageReloadListener
  implements View.OnClickListener
{
  final ErrorPageView errorPage;

  ErrorPageReloadListener(ErrorPageView ep)
  {
    this.errorPage = ep;
    // hotfix class reference
    Class<Fix> fixClass = Fix.class;
  }

  /**
   * Values 8 and 0 are View.GONE and View.VISIBLE: hide the error page, then reload and show the
   * web view.
   */
  public void onClick(View view) {
    this.errorPage.setVisibility(8);
    this.errorPage.webView.reload();
    this.errorPage.webView.setVisibility(0);
  }
}
