/*
 * Sells time-limited access through Google Play Billing, records each completed purchase locally,
 * and then pushes the local purchase history to a server. onCreate builds the billing client and
 * connects. Once setup reports code 0, queryProducts fills the SkuDetails fields, which the buy
 * buttons in commonListener hand to launchBillingFlow. Play reports results to purchaseListener,
 * which passes each purchase to handlePurchase. That method stores a JSON record, consumes the
 * purchase, writes an expiry timestamp to preferences and starts SendPurchaseTask. commonListener
 * reads the same expiry key to refuse a new purchase while time remains.
 */
package com.telbetro.mockro.activities;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.telbetro.mockro.R;
import com.telbetro.mockro.dialog.CustomDialog;
import com.telbetro.mockro.database.DatabaseHelper;
import com.telbetro.mockro.util.AppHelper;
import com.telbetro.mockro.util.Constants;
import store.prefs.PreferenceStore;
import text.lookup.table.StringLookup;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * launchBillingFlow takes this as its Activity argument, so CustomDialog must be an Activity
 * subtype that is shown with setContentView.
 */
public class SubscribeActivity extends CustomDialog {

    /**
     * Holds the subscription start and expiry timestamps, in epoch milliseconds, that
     * handlePurchase writes and commonListener reads.
     */
    PreferenceStore prefs;
    /**
     * Local purchase history: handlePurchase inserts into it, and SendPurchaseTask exports from it
     * and imports back into it.
     */
    DatabaseHelper storage;

    PurchasesUpdatedListener purchaseListener;
    BillingClient billingClient;
    BillingClientStateListener billingStateListener;
    /**
     * Each field stays null until the detail query returns a product whose id matches it, so the
     * buy buttons depend on billing setup having finished first.
     */
    SkuDetails weekProduct, threeMonthProduct, sixMonthProduct, twoYearProduct, oneYearProduct, oneMonthProduct;

    static {
        // Runs once when the class loads, and the returned values are not kept.
        StringLookup.get(390);
        StringLookup.get(391);
        StringLookup.get(392);
        StringLookup.get(393);
        StringLookup.get(394);
    }

    /**
     * Asks Play for the details of five product ids, all of the product type given by lookup 352.
     * It is called only from onBillingSetupFinished after a successful setup, because
     * querySkuDetailsAsync needs a connected client.
     */
    private void queryProducts(){
        List<String> skuList = new ArrayList<>();
        skuList.add(StringLookup.get(347));
        skuList.add(StringLookup.get(348)); 
        skuList.add(StringLookup.get(349));
        skuList.add(StringLookup.get(350));
        skuList.add(StringLookup.get(351));
        SkuDetailsParams.Builder skuParamsBuilder = SkuDetailsParams.newBuilder();
        skuParamsBuilder.setSkusList(skuList);
        skuParamsBuilder.setType(StringLookup.get(352));
        // The response arrives later on a callback, so the fields are filled some time after this
        // method returns.
        billingClient.querySkuDetailsAsync(skuParamsBuilder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                // The six id checks form an else-if chain, so each product fills at most one
                // field, and a product matching none of them is dropped.
                for(SkuDetails product : list){
                    if(product.getSku().equals(StringLookup.get(323))){
                        weekProduct = product;
                    }else if(product.getSku().equals(StringLookup.get(324))){
                        threeMonthProduct = product;
                    }else if(product.getSku().equals(StringLookup.get(325))){
                        sixMonthProduct = product;
                    }else if(product.getSku().equals(StringLookup.get(326))){
                        twoYearProduct = product;
                    }else if(product.getSku().equals(StringLookup.get(327))){
                        oneYearProduct = product;
                    }else if(product.getSku().equals(StringLookup.get(328))){
                        oneMonthProduct = product;
                    }
                }
            }
        });
    }

    /**
     * Handles the three buy buttons. It refuses to start a purchase while the stored expiry is
     * still in the future, and otherwise opens the Play purchase sheet for that button's product.
     * For example, an expiry 1,000 ms after now shows a toast and returns, while an expiry of 0
     * lets the flow start.
     */
    public void commonListener(View view){
        BillingFlowParams.Builder flowParamsBuilder;
        BillingFlowParams flowParams;
        long currentTimestamp = Calendar.getInstance().getTime().getTime();
        // A default of 0 means no purchase has been recorded, and 0 is always earlier than the
        // current time.
        long purchaseExpiryTime = prefs.getLong(Constants.subscriptionExpiryKey, 0);

        // Only three of the six product fields can be bought here, and any other view id matches
        // no case and does nothing.
        switch(view.getId()){
            case R.id.buy_button_one_month:
                if(purchaseExpiryTime > currentTimestamp){
                    Toast.makeText(this, StringLookup.get(379), Toast.LENGTH_SHORT).show();
                    return;
                }
                flowParamsBuilder = BillingFlowParams.newBuilder();
                flowParamsBuilder.setSkuDetails(oneMonthProduct);
                flowParams = flowParamsBuilder.build();
                // Only the launch status comes back here; the outcome of the purchase itself
                // arrives later in purchaseListener.
                billingClient.launchBillingFlow(this, flowParams).getResponseCode();
                break;

            case R.id.buy_button_three_month:
                if(purchaseExpiryTime > currentTimestamp){
                    Toast.makeText(this, StringLookup.get(378), Toast.LENGTH_SHORT).show();
                    return;
                }
                flowParamsBuilder = BillingFlowParams.newBuilder();
                flowParamsBuilder.setSkuDetails(threeMonthProduct);
                flowParams = flowParamsBuilder.build();
                billingClient.launchBillingFlow(this, flowParams).getResponseCode();
                break;

            case R.id.buy_button_one_year:
                if(purchaseExpiryTime > currentTimestamp){
                    Toast.makeText(this, StringLookup.get(377), Toast.LENGTH_SHORT).show();
                    return;
                }
                flowParamsBuilder = BillingFlowParams.newBuilder();
                flowParamsBuilder.setSkuDetails(oneYearProduct);
                flowParams = flowParamsBuilder.build();
                billingClient.launchBillingFlow(this, flowParams).getResponseCode();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);

        // Both are created before the billing client, so they are ready when a purchase callback
        // reaches handlePurchase.
        prefs = new PreferenceStore(this);
        storage = new DatabaseHelper(this);

        AppHelper.getAndroidId(this);

        // Response code 0 (OK) with a non-null list sends each purchase through handlePurchase,
        // and any other result is read and dropped.
        purchaseListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                if ((billingResult.getResponseCode() == 0 && list != null)) {
                    for (Purchase purchase : list) {
                        handlePurchase(purchase);
                    }
                } else {
                    billingResult.getResponseCode();
                }
            }
        };

        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(purchaseListener);
        // The billing library requires this call before build(), and it allows purchases that are
        // not yet paid to be reported.
        builder.enablePendingPurchases();

        billingClient = builder.build();
        billingStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful connection, because an unconnected
                // client cannot serve the detail query.
                if(billingResult.getResponseCode() == 0){
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Toast.makeText(SubscribeActivity.this, StringLookup.get(320), Toast.LENGTH_SHORT).show();
                Log.e(StringLookup.get(321),StringLookup.get(322));
                // Reconnects with the same listener, so a successful reconnect runs queryProducts
                // again and refreshes the product fields.
                billingClient.startConnection(billingStateListener);
            }
        };

        // Connecting is asynchronous, so the buy buttons may be tapped before the products are
        // loaded.
        billingClient.startConnection(billingStateListener);
    }

    /**
     * Builds a JSON record of the order: its id, token, purchase time and product id, a stored
     * preference value, two numbers that depend on the product, and the formatted current date. It
     * saves the record through insertHistory, consumes the purchase, extends access and starts the
     * upload. Any exception is sent to Crashlytics, and every step after the failing one is
     * skipped.
     */
    private void handlePurchase(Purchase purchase){
        try{
            Dialog progressDialog = AppHelper.createProgressDialog(this);
            progressDialog.show();

            String orderId = purchase.getOrderId();
            String token = purchase.getPurchaseToken();
            long transactionDate = purchase.getPurchaseTime();
            String productId = purchase.getSku();

            purchase.isAcknowledged();

            JSONObject purchaseDetails = new JSONObject();

            purchaseDetails.put(StringLookup.get(353), orderId);
            purchaseDetails.put(StringLookup.get(354), token);
            purchaseDetails.put(StringLookup.get(355), transactionDate);
            purchaseDetails.put(StringLookup.get(356), productId);
            purchaseDetails.put(StringLookup.get(357), prefs.getString(Constants.prefsKey, StringLookup.get(358)));

            // Each of the five product ids adds two numbers under its own keys. The expiry step
            // later calls getInt on one of these keys, so for any other product that key is
            // missing, getInt throws a JSONException and the catch skips the expiry and upload
            // steps.
            if(productId.equals(StringLookup.get(359))){
                purchaseDetails.put(StringLookup.get(360), 50);
                purchaseDetails.put(StringLookup.get(361), 30);
            }else if(productId.equals(StringLookup.get(362))){
                purchaseDetails.put(StringLookup.get(363), 130);
                purchaseDetails.put(StringLookup.get(364), 90);
            }else if(productId.equals(StringLookup.get(365))){
                purchaseDetails.put(StringLookup.get(366), 300);
                purchaseDetails.put(StringLookup.get(367), 90);
            }else if(productId.equals(StringLookup.get(368))){
                purchaseDetails.put(StringLookup.get(369), 600);
                purchaseDetails.put(StringLookup.get(370), 180);
            }else if(productId.equals(StringLookup.get(371))){
                purchaseDetails.put(StringLookup.get(372), 370);
                purchaseDetails.put(StringLookup.get(373), 365);
            }

            // One Date serves as the stored date text, the expiry base and the start time, so all
            // three agree.
            Date currentDate = Calendar.getInstance().getTime();

            // The pattern comes from lookup 374 and is formatted with the device's default locale
            // and time zone.
            SimpleDateFormat formatter = new SimpleDateFormat(StringLookup.get(374));
            String dateString = formatter.format(currentDate);
            purchaseDetails.put(StringLookup.get(375), dateString);

            // The record is inserted before the upload, because SendPurchaseTask sends the whole
            // history returned by exportHistory.
            storage.insertHistory(purchaseDetails);

            ConsumeParams.Builder consumeParamsBuilder = ConsumeParams.newBuilder();
            consumeParamsBuilder.setPurchaseToken(purchase.getPurchaseToken());
            ConsumeParams consumeParams = consumeParamsBuilder.build();
            ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    billingResult.getResponseCode();
                }
            };

            // Consuming by purchase token is asynchronous, and the listener only reads the result
            // code.
            billingClient.consumeAsync(consumeParams, consumeResponseListener);

            // With the 1000L literal the product is computed as a long, giving 86,400,000 ms per
            // day. For 365 days that is 31,536,000,000 ms, which is past the int range. For 30
            // days the expiry becomes now plus 2,592,000,000 ms.
            long dmils = currentDate.getTime() + (1000L * 60 * 60 * 24 * purchaseDetails.getInt(StringLookup.get(376)));
            PreferenceStore.Editor ed = prefs.edit();
            // The expiry counts from now, not from any earlier expiry, so days left on an older
            // purchase are not added.
            ed.putLong(Constants.subscriptionExpiryKey, dmils);
            ed.putLong(Constants.subscriptionStartKey, currentDate.getTime());
            ed.apply();

            SendPurchaseTask sendTask = new SendPurchaseTask(this);
            sendTask.execute();

            // The dialog closes right after the upload is queued; the task shows its own progress
            // dialog.
            progressDialog.dismiss();
        }catch(Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Uploads the whole local purchase history as a JSON array. If the server's reply is accepted,
     * it writes the same array back through importHistory. Being a static nested class, it has no
     * implicit outer-instance reference, and it builds its own preferences and database helpers
     * from the activity context.
     */
    private static class SendPurchaseTask extends AsyncTask<String, String, String> {
        JSONArray purchases;
        JSONObject response;
        String serverUrl;

        MediaType jsonMediaType = MediaType.parse(StringLookup.get(329));
        OkHttpClient httpClient;
        Dialog progressDialog;
        PreferenceStore prefs;
        DatabaseHelper storage;
        Request request;

        public SendPurchaseTask(SubscribeActivity activity){
            new WeakReference<>(activity);

            prefs = new PreferenceStore(activity);
            storage = new DatabaseHelper(activity);

            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            // Waits up to 180 seconds for the server to reply; the connect and write timeouts keep
            // OkHttp's defaults.
            httpClientBuilder.readTimeout(180L, TimeUnit.SECONDS);
            httpClient = httpClientBuilder.build();

            // The dialog is built here on the calling thread, before execute, and is shown from
            // onPreExecute on the UI thread.
            progressDialog = AppHelper.createProgressDialog(activity);
        }

        @Override
        protected String doInBackground(String... params) {
            try{
                purchases = storage.exportHistory();

                // The URL is the base, then the host segment stored in preferences (defaulting to
                // lookup 330), then the sync path.
                serverUrl = Constants.baseUrl+prefs.getString(Constants.appHostKey, StringLookup.get(330))+Constants.purchaseSyncPath;

                Log.e(StringLookup.get(331),purchases.toString());

                RequestBody requestBody = RequestBody.create(purchases.toString(),jsonMediaType);
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(serverUrl);
                requestBuilder.post(requestBody);
                request = requestBuilder.build();

                Response serverResponse = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
                if (serverResponse.isSuccessful()) {
                    // string() reads the whole body and closes it, so it can be read only once.
                    String responseString = serverResponse.body().string();
                    Log.e(StringLookup.get(333),responseString);

                    // response is assigned only on this path, and it holds the parsed reply for
                    // onPostExecute.
                    response = new JSONObject(responseString);
                    return StringLookup.get(337);
                } else {
                    return StringLookup.get(332);
                }
            }catch(Exception e){
                Log.e(StringLookup.get(334),StringLookup.get(335),e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return StringLookup.get(336);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try{
                progressDialog.dismiss();
                if(result.equals(StringLookup.get(338))){
                    if(response.getInt(StringLookup.get(339)) == 1){
                        storage.importHistory(purchases);
                    }else{
                        Log.e(StringLookup.get(340),StringLookup.get(341));
                    }
                }else if(result.equals(StringLookup.get(342))){
                    Log.e(StringLookup.get(343),StringLookup.get(344));
                }
            }catch(Exception e){
                Log.e(StringLookup.get(345),StringLookup.get(346),e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
