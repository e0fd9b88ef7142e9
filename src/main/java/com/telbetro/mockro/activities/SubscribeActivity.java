package com.telbetro.mockro.activities;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l;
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

public class SubscribeActivity extends CustomDialog {

    PreferenceStore prefs;
    DatabaseHelper apiClient;

    i_2 purchaseListener;
    com.android.billingclient.api.a_2 billingClient;
    c_2 billingStateListener;
    j_2 weekProduct, threeMonthProduct, sixMonthProduct, twoYearProduct, oneYearProduct, oneMonthProduct;

    static {
        StringLookup.get(390);
        StringLookup.get(391);
        StringLookup.get(392);
        StringLookup.get(393);
        StringLookup.get(394);
    }

    private void queryProducts(){
        List<String> skuList = new ArrayList<>();
        skuList.add(StringLookup.get(347));
        skuList.add(StringLookup.get(348)); 
        skuList.add(StringLookup.get(349));
        skuList.add(StringLookup.get(350));
        skuList.add(StringLookup.get(351));
        k_2.a_2 pparams = k_2.d();
        pparams.a(skuList);
        pparams.a(StringLookup.get(352));
        billingClient.a(pparams.a(), new l() {
            @Override
            public void a(com.android.billingclient.api.e_2 billingResult, List<j_2> list) {
                for(j_2 product : list){
                    if(product.a().equals(StringLookup.get(323))){
                        weekProduct = product;
                    }else if(product.a().equals(StringLookup.get(324))){
                        threeMonthProduct = product;
                    }else if(product.a().equals(StringLookup.get(325))){
                        sixMonthProduct = product;
                    }else if(product.a().equals(StringLookup.get(326))){
                        twoYearProduct = product;
                    }else if(product.a().equals(StringLookup.get(327))){
                        oneYearProduct = product;
                    }else if(product.a().equals(StringLookup.get(328))){
                        oneMonthProduct = product;
                    }
                }
            }
        });
    }

    public void commonListener(View view){
        d_2.a_2 bdparams;
        d_2 flowParams;
        long currentTimestamp = Calendar.getInstance().getTime().getTime();
        long purchaseExpiryTime = prefs.getLong(Constants.subscriptionExpiryKey, 0);

        switch(view.getId()){
            case R.id.buy_button_one_month:
                if(purchaseExpiryTime > currentTimestamp){
                    Toast.makeText(this, StringLookup.get(379), Toast.LENGTH_SHORT).show();
                    return;
                }
                bdparams = d_2.j();
                bdparams.a(oneMonthProduct);
                flowParams = bdparams.a();
                billingClient.a(this, flowParams).a();
                break;

            case R.id.buy_button_three_month:
                if(purchaseExpiryTime > currentTimestamp){
                    Toast.makeText(this, StringLookup.get(378), Toast.LENGTH_SHORT).show();
                    return;
                }
                bdparams = d_2.j();
                bdparams.a(threeMonthProduct);
                flowParams = bdparams.a();
                billingClient.a(this, flowParams).a();
                break;

            case R.id.buy_button_one_year:
                if(purchaseExpiryTime > currentTimestamp){
                    Toast.makeText(this, StringLookup.get(377), Toast.LENGTH_SHORT).show();
                    return;
                }
                bdparams = d_2.j();
                bdparams.a(oneYearProduct);
                flowParams = bdparams.a();
                billingClient.a(this, flowParams).a();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);

        prefs = new PreferenceStore(this);
        apiClient = new DatabaseHelper(this);

        AppHelper.getAndroidId(this);

        purchaseListener = new i_2() {
            @Override
            public void a(com.android.billingclient.api.e_2 billingResult, List<h_2> list) {
                if ((billingResult.a() == 0 && list != null)) {
                    for (h_2 purchase : list) {
                        handlePurchase(purchase);
                    }
                } else {
                    billingResult.a();
                }
            }
        };

        com.android.billingclient.api.a_2.a_3 builder = com.android.billingclient.api.a_2.a(this);
        builder.a(purchaseListener);
        builder.b();

        billingClient = builder.a();
        billingStateListener = new c_2() {
            @Override
            public void a(com.android.billingclient.api.e_2 billingResult) {
                if(billingResult.a() == 0){
                    queryProducts();
                }
            }

            @Override
            public void a() {
                Toast.makeText(SubscribeActivity.this, StringLookup.get(320), Toast.LENGTH_SHORT).show();
                Log.e(StringLookup.get(321),StringLookup.get(322));
                billingClient.a(billingStateListener);
            }
        };

        billingClient.a(billingStateListener);
    }

    private void handlePurchase(h_2 purchase){
        try{
            Dialog loginDialog = AppHelper.createProgressDialog(this);
            loginDialog.show();

            String orderId = purchase.a();
            String token = purchase.e();
            long transactionDate = purchase.d();
            String productId = purchase.g();

            purchase.c();

            JSONObject purchaseDetails = new JSONObject();

            purchaseDetails.put(StringLookup.get(353), orderId);
            purchaseDetails.put(StringLookup.get(354), token);
            purchaseDetails.put(StringLookup.get(355), transactionDate);
            purchaseDetails.put(StringLookup.get(356), productId);
            purchaseDetails.put(StringLookup.get(357), prefs.getString(Constants.prefsKey, StringLookup.get(358)));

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

            Date currentDate = Calendar.getInstance().getTime();

            SimpleDateFormat formatter = new SimpleDateFormat(StringLookup.get(374));
            String dateString = formatter.format(currentDate);
            purchaseDetails.put(StringLookup.get(375), dateString);

            apiClient.insertHistory(purchaseDetails);

            f_2.a_2 acknowledgeBuilder = f_2.b();
            acknowledgeBuilder.a(purchase.e());
            f_2 acknowledgePurchaseParams = acknowledgeBuilder.a();
            g_2 acknowledgePurchaseResponseListener = new g_2() {
                @Override
                public void a(com.android.billingclient.api.e_2 billingResult, String s) {
                    billingResult.a();
                }
            };

            billingClient.a(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);

            long dmils = currentDate.getTime() + (1000L * 60 * 60 * 24 * purchaseDetails.getInt(StringLookup.get(376)));
            PreferenceStore.Editor ed = prefs.edit();
            ed.putLong(Constants.subscriptionExpiryKey, dmils);
            ed.putLong(Constants.subscriptionStartKey, currentDate.getTime());
            ed.apply();

            SendPurchaseTask sendTask = new SendPurchaseTask(this);
            sendTask.execute();

            loginDialog.dismiss();
        }catch(Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private static class SendPurchaseTask extends AsyncTask<String, String, String> {
        JSONArray purchases;
        JSONObject response;
        String serverUrl;

        MediaType jsonMediaType = MediaType.parse(StringLookup.get(329));
        OkHttpClient httpClient;
        Dialog progressDialog;
        PreferenceStore prefs;
        DatabaseHelper apiClient;
        Request request;

        public SendPurchaseTask(SubscribeActivity activity){
            new WeakReference<>(activity);

            prefs = new PreferenceStore(activity);
            apiClient = new DatabaseHelper(activity);

            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            httpClientBuilder.readTimeout(180L, TimeUnit.SECONDS);
            httpClient = httpClientBuilder.build();

            progressDialog = AppHelper.createProgressDialog(activity);
        }

        @Override
        protected String doInBackground(String... params) {
            try{
                purchases = apiClient.exportHistory();

                serverUrl = Constants.baseUrl+prefs.getString(Constants.appHostKey, StringLookup.get(330))+Constants.purchaseSyncPath;

                Log.e(StringLookup.get(331),purchases.toString());

                RequestBody requestBody = RequestBody.create(purchases.toString(),jsonMediaType);
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(serverUrl);
                requestBuilder.post(requestBody);
                request = requestBuilder.build();

                Response serverResponse = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
                if (serverResponse.isSuccessful()) {
                    String responseString = serverResponse.body().string();
                    Log.e(StringLookup.get(333),responseString);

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
                        apiClient.importHistory(purchases);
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
