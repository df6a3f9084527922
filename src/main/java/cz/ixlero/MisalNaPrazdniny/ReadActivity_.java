/*
 * Subclass that binds ReadActivity's views from the layout and then runs its init. onCreate
 * installs this instance's notifier and registers the activity on it. The parent's setContentView
 * then goes through the override here, which fires onViewChanged, so the views are found and init
 * has run before onCreate returns.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReadActivity_
    extends ReadActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The swapped notifier makes setContentView in ReadActivity.onCreate call onViewChanged on
     * this instance. The previous notifier is restored after.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration must follow the swap so the listener lands on onViewChangedNotifier_ and
        // not on the previous notifier.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast: asking for the wrong view type for an ID fails with ClassCastException at
     * the caller.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is set, so the lookups in onViewChanged find the inflated views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The views must be assigned before init() runs, since init uses both toolbar and webView.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        webView = ((WebView) hasViews.internalFindViewById(R.id.web_view));
        init();
    }
}
