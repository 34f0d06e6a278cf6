/*
 * Shows one outbreak's details as an HTML page in a WebView, titled with the outbreak id.
 * HtmlGenerator builds the page. The title and HTML are kept in mTitle and mHtml, and
 * onSaveInstanceState writes them out so that a copy rebuilt by the system can show the same page
 * without the outbreak or context.
 */
package org.belrarix.empresi.mobile.android.activities.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.services.HtmlGenerator;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakMapActivityViewModel;

public class OutbreakNearMeDetailsDialogue extends DialogFragment {

    Context mContext;
    OutbreakMapActivityViewModel mOutbreakMapActivityViewModel;
    String lang;
    private  WebView webview;
    private static final String LOG_TAG = "OutbreakNearMeDetailsDialogue";
    private Outbreak mOutbreak;
    /**
     * The title and page shown, kept in the saved state.
     */
    private String mTitle, mHtml;

    public OutbreakNearMeDetailsDialogue() {
    }

    /**
     * Only this constructor supplies the outbreak, context and language that the HTML is built
     * from.
     */
    public OutbreakNearMeDetailsDialogue(Context context, Outbreak outbreak,String lang) {
        this.mContext = context;
        this.mOutbreak = outbreak;
        this.lang = lang;
    }


    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.outbreak_overview, null);

        webview = (WebView) view.findViewById(R.id.webview);


        // Fallback title without an id, used when nothing is restored.
        String title = getActivity() != null ? getActivity().getString(R.string.event_near_me) :  getString(R.string.event_near_me);

        // Without both an outbreak and a context, as when the system re-creates the dialog, the
        // saved title and page are shown again; without those the WebView stays empty and only
        // the plain title is shown.
        if (mOutbreak != null && mContext !=null ){

            // For example, outbreak id 42 gives the event_near_me string followed by ": 42".
            title = getActivity() != null ? getActivity().getString(R.string.event_near_me) + ": " + mOutbreak.getId() :  getString(R.string.event_near_me);
            HtmlGenerator htmlGenerator = new HtmlGenerator();
            String causeData = htmlGenerator.convertToHtmlOutbreak(mOutbreak, lang, mContext);
            // The page loads as UTF-8 text/html with a null base URL, so it has no origin for
            // resolving relative links.
            webview.loadDataWithBaseURL(null, causeData, "text/html", "utf-8", null);
            mTitle = title;
            mHtml = causeData;
        } else if (savedInstanceState != null && savedInstanceState.getString("html") != null) {
            mTitle = title = savedInstanceState.getString("title");
            mHtml = savedInstanceState.getString("html");
            webview.loadDataWithBaseURL(null, mHtml, "text/html", "utf-8", null);
        }

        builder.setView(view).setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        })
                .setTitle(title);


        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreateDialog, or a re-created dialog shows an
        // empty page.
        outState.putString("title", mTitle);
        outState.putString("html", mHtml);
    }
}
