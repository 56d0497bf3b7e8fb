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
   * Hides the error page, then reloads and shows the web view.
   */
  public void onClick(View view) {
    this.errorPage.setVisibility(View.GONE);
    this.errorPage.webView.reload();
    this.errorPage.webView.setVisibility(View.VISIBLE);
  }
}
