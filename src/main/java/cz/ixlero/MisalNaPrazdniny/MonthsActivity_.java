/*
 * Subclass of MonthsActivity that binds its views once the layout is set. It registers for
 * view-change notices while onCreate runs, and each setContentView variant fires them.
 * onViewChanged fills listView and progress and then calls init to load the months. A class-keyed
 * map stores helper objects, and a nested builder starts this activity from a Context or a support
 * Fragment.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vlonjatg.progressactivity.ProgressActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MonthsActivity_
    extends MonthsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Its own notifier is active only during init_ and the parent onCreate; the previous one
        // is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration must come before super.onCreate, whose setContentView triggers
        // onViewChanged.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MonthsActivity_.IntentBuilder_ intent(Context context) {
        return new MonthsActivity_.IntentBuilder_(context);
    }

    public static MonthsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MonthsActivity_.IntentBuilder_(supportFragment);
    }

    public<T> T getBean(Class<T> tClass) {
        return ((T) beans_.get(tClass));
    }

    public<T> void putBean(Class<T> tClass, T bean) {
        beans_.put(tClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.internalFindViewById(R.id.months_list_view));
        progress = ((ProgressActivity) hasViews.internalFindViewById(R.id.progress));
        // init runs inside the parent onCreate's setContentView call, before the toolbar is set
        // up, and relies on both fields assigned just above.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<MonthsActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MonthsActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MonthsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Fragment-started requests return their result to the fragment. An Activity context uses
         * ActivityCompat with the builder's options. A plain context only starts the activity,
         * without a result.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
