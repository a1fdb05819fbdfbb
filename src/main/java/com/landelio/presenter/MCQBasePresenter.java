/*
 * Base presenter kept as a ViewModel that reads a screen's arguments from its Intent and lets the
 * subclass build the UI only once they are present. init stores the activity, load fetches the
 * network and database singletons, and setArguments picks one of three serializable extras by key.
 * It fills the category, test or result property and the mock bean, then either calls initializeUI
 * or shows an error toast and finishes the activity. A property already held is not read from the
 * Intent again, so a retained presenter keeps its first values.
 */
package com.landelio.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModel;

import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQTestProperty;
import com.landelio.listeners.BaseListener;
import com.landelio.network.MCQNetworkUtil;
import com.landelio.util.Logger;
import com.landelio.util.MCQUtil;
import com.landelio.util.database.MCQDbUtil;

public abstract class MCQBasePresenter extends ViewModel implements BaseListener.Presenter {

    /**
     * Each is filled only by its own key in setArguments; for the other keys it stays null.
     */
    private MCQTestProperty testProperty, resultProperty;
    private MCQCategoryProperty categoryProperty;
    private MCQMockHomeBean mockBean;
    private MCQNetworkUtil networkUtil;
    private MCQDbUtil dbUtil;
    /**
     * Set by init; the singleton lookups and error toasts all use it.
     */
    protected Activity activity;

    protected abstract void initializeUI();

    public Activity getActivity() {
        return activity;
    }

    public MCQCategoryProperty getCategoryProperty() {
        return categoryProperty;
    }

    /**
     * Created here only when load skipped it because the activity was null; getNetworkUtil works
     * the same way.
     */
    public MCQDbUtil getDbUtil() {
        if (dbUtil == null) {
            dbUtil = MCQDbUtil.getInstance(activity);
        }
        return dbUtil;
    }

    public MCQMockHomeBean getMockBean() {
        return mockBean;
    }

    public MCQNetworkUtil getNetworkUtil() {
        if (networkUtil == null) {
            networkUtil = MCQNetworkUtil.getInstance(activity);
        }
        return networkUtil;
    }

    public MCQTestProperty getResultProperty() {
        return resultProperty;
    }

    public MCQTestProperty getTestProperty() {
        return testProperty;
    }

    /**
     * The activity is stored before load and setArguments because load needs it for the singletons
     * and the error path finishes it.
     */
    public void init(Activity activity, Intent intent, String key) {
        this.activity = activity;
        load(activity);
        setArguments(intent, key);
    }

    @Override
    public void load(Activity activity) {
        if (activity != null) {
            networkUtil = MCQNetworkUtil.getInstance(activity);
            dbUtil = MCQDbUtil.getInstance(activity);
        }
    }

    @Override
    public void setArguments(Intent intent, String key) {

        // value must be one of the three extra keys; any other key does nothing and initializeUI
        // is never called. A null key throws.
        if (key.equalsIgnoreCase("cat_property")) {

            if (categoryProperty == null) {
                categoryProperty = (MCQCategoryProperty) intent.getSerializableExtra("cat_property");
            }

            if (categoryProperty != null) {
                initializeUI();
            } else {
                MCQUtil.showErrorToastAndFinish(activity, Logger.getClassPath(getClass(), "setArguments"), Logger.leak("categoryProperty", "Or miss match intent.putExtra flag of categoryProperty, Must be use MCQConstant.CAT_PROPERTY"));
            }

        } else if (key.equalsIgnoreCase("test_property")) {

            if (testProperty == null) {
                testProperty = (MCQTestProperty) intent.getSerializableExtra("test_property");
            }

            if (testProperty != null) {
                mockBean = testProperty.getMockBean();
                // Both are overwritten on every call, even when testProperty itself was kept from
                // an earlier call.
                categoryProperty = testProperty.getCategoryProperty();

                // If the mock bean or category is missing, an error toast shows and the activity
                // finishes without initializeUI.
                if (!validate(mockBean, categoryProperty)) {
                    MCQUtil.showErrorToastAndFinish(activity, Logger.getClassPath(getClass(), "setArguments"), Logger.leak("testProperty.getMockBean()", "testProperty.getCategoryProperty()"));
                } else {
                    initializeUI();
                }
            } else {
                MCQUtil.showErrorToastAndFinish(activity, Logger.getClassPath(getClass(), "setArguments"), Logger.leak("testProperty"));
            }

        } else if (key.equalsIgnoreCase("result_property")) {

            if (resultProperty == null) {
                resultProperty = (MCQTestProperty) intent.getSerializableExtra("result_property");
            }

            if (resultProperty != null) {
                // This path does not validate: initializeUI runs even if the result property has
                // no category or mock bean.
                categoryProperty = resultProperty.getCategoryProperty();
                mockBean = resultProperty.getMockBean();
                initializeUI();
            } else {
                MCQUtil.showErrorToastAndFinish(activity, Logger.getClassPath(getClass(), "setArguments"), Logger.leak("resultProperty"));
            }
        }
    }

    @Override
    public boolean validate(Object... objects) {
        for (Object obj : objects) {
            if (obj == null) {
                return false;
            }
        }
        return true;
    }
}
