/*
 * Subclass of MainActivity that connects its layout to the activity once the content view is set.
 * It registers itself for view-change notices, and each setContentView variant notifies it, so
 * onViewChanged can attach click handlers that call MainActivity's open methods. It also keeps a
 * class-keyed map of helper objects and offers an intent builder that starts this activity from a
 * Context or a support Fragment.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
    extends MainActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's own while init_ registers the
        // listener, and the previous one is restored afterwards so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run before super.onCreate, because MainActivity.onCreate calls setContentView,
        // which fires the notice this registration listens for.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Casts to whatever view type the caller expects; a wrong type fails with ClassCastException
     * where the result is assigned.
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

    public static MainActivity_.IntentBuilder_ intent(Context context) {
        return new MainActivity_.IntentBuilder_(context);
    }

    public static MainActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MainActivity_.IntentBuilder_(supportFragment);
    }

    public<T> T getBean(Class<T> tClass) {
        // Returns null for a class never stored with putBean.
        return ((T) beans_.get(tClass));
    }

    public<T> void putBean(Class<T> tClass, T bean) {
        beans_.put(tClass, bean);
    }

    /**
     * Looks up the five buttons and binds each one to its open method; a view missing from the
     * current layout is skipped rather than failing.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        View view = hasViews.internalFindViewById(R.id.calendar_button);
        View view0 = hasViews.internalFindViewById(R.id.quick_access_today);
        View view1 = hasViews.internalFindViewById(R.id.quick_access_tomorrow);
        View view2 = hasViews.internalFindViewById(R.id.quick_access_sunday);
        View view3 = hasViews.internalFindViewById(R.id.all_saints_button);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MainActivity_.this.openCalendarActivity();
                }

            });
        }
        if (view0 != null) {
            view0.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MainActivity_.this.openQuickAccessToday();
                }

            });
        }
        if (view1 != null) {
            view1.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MainActivity_.this.openQuickAccessTomorrow();
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainActivity_.this.openQuickAccessSunday();
                }
            });
        }
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainActivity_.this.openAllSaintsActivity();
                }
            });
        }
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<MainActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A fragment starts the activity itself, so the result returns to it. An Activity context
         * goes through ActivityCompat with any options set on the builder. Any other context
         * cannot receive a result, so it just starts the activity and requestCode goes unused.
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
