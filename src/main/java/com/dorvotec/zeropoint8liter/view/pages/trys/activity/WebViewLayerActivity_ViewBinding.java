/*
 * Fills WebViewLayerActivity's action bar, WebView and progress bar fields by id from a root view,
 * and nulls them again on unbind. The single-argument constructor searches the activity's decor
 * view; unbind works once and throws if it is repeated.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class WebViewLayerActivity_ViewBinding implements Unbinder {
  private WebViewLayerActivity target;

  public WebViewLayerActivity_ViewBinding(WebViewLayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewLayerActivity_ViewBinding(WebViewLayerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class, naming the
    // field in the message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.sub_action_bar, "field 'actionBar'", SubActionBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebViewLayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second call fail at the check above instead of
    // clearing again.
    this.target = null;

    target.actionBar = null;
    target.webView = null;
    target.progressBar = null;
  }
}
