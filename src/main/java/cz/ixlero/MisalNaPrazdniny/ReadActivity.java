/*
 * Loads a feast's page into a WebView and sets the toolbar's title from the intent. For a feast
 * with parts, the user can pick one part of each type. The views are bound and init runs inside
 * onCreate, so feast is already set when the menu is built. Each pick updates the feast and calls
 * the page's JavaScript at once. After every page load, the active part of each type is applied
 * again.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a feast's page from the assets. For a FeastWithParts the toolbar offers each kind of part
 * that the feast has, and the page's JavaScript shows the chosen part of each kind.
 */
public class ReadActivity extends BaseActivity {

    Toolbar toolbar;

    WebView webView;

    /**
     * Cast to FeastWithParts wherever parts are used; part items are added to the menu only when
     * that cast holds.
     */
    Feast feast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
    }

    /**
     * Called from onViewChanged, once toolbar and webView are bound.
     */
    void init() {
        feast = (Feast) getIntent().getSerializableExtra(getString(R.string.SELECTED_FEAST_INTENT_EXTRA));

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(feast.name);
        // Null, and so no subtitle, when the feast came without a day.
        getSupportActionBar().setSubtitle(getIntent().getStringExtra(getString(R.string.SELECTED_DAY_INTENT_EXTRA)));

        // Needed so that evaluateJavascript in showPart can run the page's functions.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Waiting for the load means the page's functions already exist when the active
                // parts are applied.
                applyActiveParts();
            }
        });
        // feast.file is a path under the assets folder, such as pages/modlitba.html.
        webView.loadUrl("file:///android_asset/" + feast.file);
    }

    /**
     * One item for each part type that the feast has parts of; its ID is the PartType's.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (feast instanceof FeastWithParts)
            for (PartType partType : PartType.values())
                if (!((FeastWithParts) feast).getPartsByType(partType).isEmpty())
                    menu.add(Menu.NONE, partType.ID, Menu.NONE, partType.selectionTitle);
        return true;
    }

    /**
     * Items that BaseActivity does not handle are the part types' own.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A true result from BaseActivity means it took the settings item. Any other ID must be a
        // PartType ID, since those are the only other items added here.
        if (!super.onOptionsItemSelected(item))
            showPartSelection(PartType.byID(item.getItemId()));
        return true;
    }

    void showPartSelection(final PartType partType) {
        final FeastWithParts feastWithParts = (FeastWithParts) feast;
        int checkedIndex;
        try {
            checkedIndex = feastWithParts.getActivePartIndex(partType);
        } catch (NoPartActiveException e) {
            // -1 leaves no entry checked in the dialog when no part of this type is active.
            checkedIndex = -1;
        }

        new AlertDialog.Builder(this)
                .setTitle(partType.selectionTitle)
                .setSingleChoiceItems(feastWithParts.getStringArrayOf(partType), checkedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The list position is the part's index, so which maps straight onto
                        // setActive. The page is updated now rather than on the next load.
                        feastWithParts.setActive(partType, which);
                        showPart(partType, feastWithParts.getActivePart(partType));
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Runs the page's function for the part's type with its filename, e.g. setForm('advent-1').
     */
    void showPart(PartType partType, FeastPart part) {
        webView.evaluateJavascript(getString(partType.jsFunctionResource) + "('" + part.filename + "')", null);
    }

    /**
     * Called once the page has loaded. A type with no active part is skipped.
     */
    void applyActiveParts() {
        if (!(feast instanceof FeastWithParts))
            return;
        for (PartType partType : PartType.values()) {
            try {
                showPart(partType, ((FeastWithParts) feast).getActivePart(partType));
            } catch (NoPartActiveException e) {
                // Nothing to apply for this type.
            }
        }
    }
}
