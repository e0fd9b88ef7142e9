/*
 * Shows an invite screen whose share options sit in a bottom sheet, and builds share intents for
 * SMS, WhatsApp or any app. onCreate binds the invite button and wraps the sheet layout in a
 * BottomSheetBehavior, which commonListener later expands and collapses. Each share branch
 * prefixes the text stored under Constants.prefsKey with Constants.shareText. When no text is
 * stored, a looked-up default is used. The two image branches also write a promotional JPEG into
 * the external cache and pass it on through a FileProvider URI. The price button opens
 * SubscribeActivity.
 */
package com.telbetro.mockro.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telbetro.mockro.R;
import com.telbetro.mockro.dialog.CustomDialog;
import com.telbetro.mockro.util.AppHelper;
import com.telbetro.mockro.util.Constants;

import store.prefs.PreferenceStore;

import text.lookup.table.StringLookup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class SendInviteOrSubscribeActivity extends CustomDialog {

    private Button inviteButton;

    /**
     * Created from the sheet layout in onCreate; commonListener relies on it being set before any
     * click.
     */
    BottomSheetBehavior bottomSheetBehavior;

    PreferenceStore prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_invite_or_subscribe);
        AppHelper.getAndroidId(this);
        prefs = new PreferenceStore(this);
        inviteButton = (Button) AppHelper.findView(this, R.id.invite_button);
        RelativeLayout bottomSheetLayout = (RelativeLayout) AppHelper.findView(this, R.id.bottom_sheet_invite);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
    }

    /**
     * Only delegates to the superclass; no request or result codes are handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Dispatches on the clicked view's id; ids that are not listed fall through without any
     * action.
     */
    public void commonListener(View view) {
        switch (view.getId()) {
            case R.id.invite_button:
                Map<String, String> mobileNoMap = new HashMap<>();
                mobileNoMap.put(StringLookup.get(261), StringLookup.get(262));

                // Only expands the sheet; the actual sharing starts from the buttons inside it.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                break;

            case R.id.share_via_sms:
                String smsText = prefs.getString(Constants.prefsKey, StringLookup.get(284));
                String body = Constants.shareText + StringLookup.get(285) + smsText;
                // The intent that is built depends on whether AppHelper reports a default SMS
                // package; the second variant adds one more extra before the message text.
                String defaultSmsApp = AppHelper.getDefaultSmsPackage(SendInviteOrSubscribeActivity.this);
                if (defaultSmsApp != null) {
                    Intent sendIntent = new Intent(StringLookup.get(286));
                    sendIntent.setType(StringLookup.get(287));
                    sendIntent.putExtra(StringLookup.get(288), Constants.smsShareThrough + StringLookup.get(289) + body);
                    startActivity(sendIntent);
                } else {
                    Intent sendIntent = new Intent(StringLookup.get(290));
                    sendIntent.setType(StringLookup.get(291));
                    sendIntent.putExtra(StringLookup.get(292), StringLookup.get(293));
                    sendIntent.putExtra(StringLookup.get(294), Constants.smsShareThrough + StringLookup.get(295) + body);
                    startActivity(sendIntent);
                }
                break;

            case R.id.share_via_whatsapp:

                String whatsAppText = prefs.getString(Constants.prefsKey, StringLookup.get(263));
                String whatsAppBody = Constants.shareText + StringLookup.get(264) + whatsAppText;

                Bitmap shareImage = BitmapFactory.decodeResource(getResources(), R.drawable.invite_promotion);

                // The image goes to a file because the receiving app gets a content URI rather
                // than the bitmap itself.
                String filename = getExternalCacheDir() + StringLookup.get(265);
                File sharingFile = new File(filename);

                // A failed write is recorded in Crashlytics and printed, but the flow continues
                // and the URI is still built and shared.
                try {
                    FileOutputStream fOut = new FileOutputStream(sharingFile);
                    shareImage.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }

                String path = sharingFile.getPath();
                // The authority is the package name plus a looked-up suffix; getUriForFile throws
                // if no FileProvider with that authority is declared for the app.
                Uri  uri = FileProvider.getUriForFile(getBaseContext(), getApplicationContext().getPackageName() + StringLookup.get(266), sharingFile);

                Intent intent = new Intent(StringLookup.get(267));
                intent.setType(StringLookup.get(268));
                // Setting the package limits the intent to one target app, unlike the other-apps
                // branch below, which leaves the choice to the system.
                intent.setPackage(StringLookup.get(269));
                intent.putExtra(StringLookup.get(270), StringLookup.get(271));
                intent.putExtra(StringLookup.get(272), Constants.shareThrough + StringLookup.get(273) + whatsAppBody);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(intent);

                break;

            case R.id.share_via_other_apps:

                String otherAppText = prefs.getString(Constants.prefsKey, StringLookup.get(274));
                String otherAppBody = Constants.shareText + StringLookup.get(275) + otherAppText;

                // Uses the same decode, cache-file and FileProvider steps as the WhatsApp branch,
                // but writes its own file name and sends the intent without a target package.
                Bitmap otherImage = BitmapFactory.decodeResource(getResources(), R.drawable.invite_promotion);

                String otherFilename = getExternalCacheDir() + StringLookup.get(276);
                File otherSharingFile = new File(otherFilename);

                try {
                    FileOutputStream fOut = new FileOutputStream(otherSharingFile);
                    otherImage.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }

                String otherPath = otherSharingFile.getPath();
                Uri  otherUri = FileProvider.getUriForFile(getBaseContext(), getApplicationContext().getPackageName() + StringLookup.get(277), otherSharingFile);

                Intent otherIntent = new Intent(StringLookup.get(278));
                otherIntent.setType(StringLookup.get(279));
                otherIntent.putExtra(StringLookup.get(280), StringLookup.get(281));
                otherIntent.putExtra(StringLookup.get(282), Constants.shareThrough + StringLookup.get(283) + otherAppBody);
                otherIntent.putExtra(Intent.EXTRA_STREAM, otherUri);
                startActivity(otherIntent);

                break;

            case R.id.view_price_button:
                Intent priceIntent = new Intent(SendInviteOrSubscribeActivity.this, SubscribeActivity.class);
                startActivity(priceIntent);
                break;

            // Collapses the sheet that the invite button expanded.
            case R.id.down_arrow_button:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
        }
    }
}
