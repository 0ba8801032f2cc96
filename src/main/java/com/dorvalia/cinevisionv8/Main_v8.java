/*
 * Shows a watch-now screen with banner and native ads, writes local defaults for the ad and
 * payment flags into the preferences, and on tap moves to HomeMovies. The tap calls redirect
 * first, which starts HomeMovies and finishes this activity. It then calls checkAccount, which
 * sends the app version and user id to the server and copies the returned name/value pairs into
 * the same PrefManager keys. Because this activity is already finishing when the reply arrives,
 * the reply only updates preferences or clears the session. check is a separate path that records
 * a subscription result under SUBSCRIBED.
 */
package com.dorvalia.cinevisionv8;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.congle7997.google_iap.BillingSubs;
import com.congle7997.google_iap.CallBackCheck;
import com.dorvalia.cinevisionv8.Ads.AdsLoaded;
import com.dorvalia.cinevisionv8.Provider.PrefManager;
import com.dorvalia.cinevisionv8.api.apiClient;
import com.dorvalia.cinevisionv8.api.apiRest;
import com.dorvalia.cinevisionv8.entity.ApiResponse;
import com.dorvalia.cinevisionv8.entity.ApiValue;
import com.dorvalia.cinevisionv8.ui.activities.HomeMovies;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Main_v8 extends AppCompatActivity {
    /**
     * Created in onCreate and read later by the asynchronous callback in checkAccount, so onCreate
     * must have run before a tap reaches checkAccount.
     */
    private PrefManager prefManager;
    RelativeLayout watchNowButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_now);
        MyApplication.getInstance().onCreate();
        watchNowButton = findViewById(R.id.watch_now_btn);
        AdsLoaded.loadbanner(Main_v8.this);
        AdsLoaded.LoadNative(Main_v8.this);

        prefManager = new PrefManager(getApplicationContext());


        // These keys are reset on every creation of this screen, overwriting whatever a previous
        // server reply stored. checkAccount puts server values back only for names that the reply
        // contains with a non-null value. Keys not listed here, such as the ad unit ids, keep what
        // the last reply stored.
        prefManager.setString("ADMIN_INTERSTITIAL_TYPE","FALSE");
        prefManager.setInt("ADMIN_INTERSTITIAL_CLICKS", 1);
        prefManager.setString("ADMIN_BANNER_TYPE","FALSE");
        prefManager.setString("ADMIN_NATIVE_LINES","6");
        prefManager.setString("ADMIN_NATIVE_TYPE","FALSE");
        prefManager.setString("APP_STRIPE_ENABLED", "FALSE");
        prefManager.setString("APP_PAYPAL_ENABLED", "FALSE");
        prefManager.setString("APP_PAYPAL_CLIENT_ID", "");
        prefManager.setString("APP_CASH_ENABLED", "FALSE");
        prefManager.setString("APP_LOGIN_REQUIRED","FALSE");



        // The calls run in this order: redirect navigates away first, checkAccount then sends its
        // request in the background, and an interstitial is requested last. An exception in any
        // step skips the steps after it without any message.
        watchNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    redirect();
                    checkAccount();
                    AdsLoaded.loadInterstitial(Main_v8.this);
                    finish();
                } catch (Exception e) {
                }
            }
        });

    }
    /**
     * Registers a one-item subscription SKU list with BillingSubs. The callback stores the outcome
     * as the string TRUE or FALSE under SUBSCRIBED, through a new PrefManager on the application
     * context rather than the field.
     */
    public void check(){
        List<String> subscriptionSkus = new ArrayList<>();
        subscriptionSkus.add("mflix30");
        new BillingSubs(this, subscriptionSkus, new CallBackCheck() {
            @Override
            public void onPurchase() {

                new PrefManager(getApplicationContext()).setString("SUBSCRIBED","TRUE");
            }

            @Override
            public void onNotPurchase() {
                new PrefManager(getApplicationContext()).setString("SUBSCRIBED","FALSE");

            }

        });

    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    protected void onPause() {
        super.onPause();

    }

    // Asks the server for the app settings and stores them in the preferences
    private void checkAccount() {
        int userId;
        MyApplication.getInstance().onCreate();
        // -1 means versionCode could not be read. In that case no request is sent and the method
        // only calls redirect.
        int cversion = -1;
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            cversion = pInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(cversion!=-1){
            // A logged-in user sends the stored ID_USER parsed as an int, so "42" gives 42; anyone
            // else sends 0. Integer.parseInt throws NumberFormatException if ID_USER is not a
            // decimal integer.
            if(prefManager.getString("LOGGED").equals("TRUE")){
                userId=Integer.parseInt(prefManager.getString("ID_USER"));
            }else{
                userId=0;
            }
            // Retrofit's enqueue returns at once, and on Android the callback runs later on the
            // main thread.
            apiRest api = apiClient.getClient().create(apiRest.class);
            Call<ApiResponse> call = api.check(cversion,userId);
            call.enqueue(new Callback<ApiResponse>() {
                @Override public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    if (response.isSuccessful()) {
                        // Each entry is compared against fixed names and copied to the preference
                        // key of the same name. An entry with a null value is skipped, so the
                        // earlier stored value stays. If a name appears twice, the later entry
                        // wins, and names not listed are ignored.
                        for(int $i=0;$i<response.body().getValues().size();$i++){
                            if (response.body().getValues().get($i).getName().equals("ADMIN_REWARDED_ADMOB_ID") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setString("ADMIN_REWARDED_ADMOB_ID",response.body().getValues().get($i).getValue());
                            }
                            if (response.body().getValues().get($i).getName().equals("ADMIN_INTERSTITIAL_ADMOB_ID") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setString("ADMIN_INTERSTITIAL_ADMOB_ID",response.body().getValues().get($i).getValue());
                            }
                            if (response.body().getValues().get($i).getName().equals("ADMIN_INTERSTITIAL_FACEBOOK_ID") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setString("ADMIN_INTERSTITIAL_FACEBOOK_ID",response.body().getValues().get($i).getValue());
                            }


                            if (response.body().getValues().get($i).getName().equals("ADMIN_INTERSTITIAL_TYPE") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setString("ADMIN_INTERSTITIAL_TYPE",response.body().getValues().get($i).getValue());
                            }

                            // Stored as an int, unlike the other keys: a value of "3" becomes 3. A
                            // value that is not a decimal integer makes Integer.parseInt throw
                            // inside the callback.
                            if (response.body().getValues().get($i).getName().equals("ADMIN_INTERSTITIAL_CLICKS") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setInt("ADMIN_INTERSTITIAL_CLICKS", Integer.parseInt(response.body().getValues().get($i).getValue()));
                            }

                            if (response.body().getValues().get($i).getName().equals("ADMIN_BANNER_ADMOB_ID") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setString("ADMIN_BANNER_ADMOB_ID",response.body().getValues().get($i).getValue());
                            }
                            if (response.body().getValues().get($i).getName().equals("ADMIN_BANNER_FACEBOOK_ID") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setString("ADMIN_BANNER_FACEBOOK_ID",response.body().getValues().get($i).getValue());
                            }
                            if (response.body().getValues().get($i).getName().equals("ADMIN_BANNER_TYPE") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setString("ADMIN_BANNER_TYPE",response.body().getValues().get($i).getValue());
                            }

                            if (response.body().getValues().get($i).getName().equals("ADMIN_NATIVE_FACEBOOK_ID") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setString("ADMIN_NATIVE_FACEBOOK_ID",response.body().getValues().get($i).getValue());
                            }
                            if (response.body().getValues().get($i).getName().equals("ADMIN_NATIVE_ADMOB_ID") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setString("ADMIN_NATIVE_ADMOB_ID",response.body().getValues().get($i).getValue());
                            }


                            if (response.body().getValues().get($i).getName().equals("ADMIN_NATIVE_LINES") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setString("ADMIN_NATIVE_LINES",response.body().getValues().get($i).getValue());
                            }

                            if (response.body().getValues().get($i).getName().equals("ADMIN_NATIVE_TYPE") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setString("ADMIN_NATIVE_TYPE",response.body().getValues().get($i).getValue());
                            }





                            if (response.body().getValues().get($i).getName().equals("APP_CURRENCY") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setString("APP_CURRENCY",response.body().getValues().get($i).getValue());
                            }

                            if (response.body().getValues().get($i).getName().equals("APP_CASH_ACCOUNT") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setString("APP_CASH_ACCOUNT",response.body().getValues().get($i).getValue());
                            }


                            if (response.body().getValues().get($i).getName().equals("APP_STRIPE_PUBLIC_KEY") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setString("APP_STRIPE_PUBLIC_KEY",response.body().getValues().get($i).getValue());
                            }

                            if (response.body().getValues().get($i).getName().equals("APP_CASH_ENABLED") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setString("APP_CASH_ENABLED",response.body().getValues().get($i).getValue());
                            }


                            if (response.body().getValues().get($i).getName().equals("APP_PAYPAL_ENABLED") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setString("APP_PAYPAL_ENABLED",response.body().getValues().get($i).getValue());
                            }

                            if (response.body().getValues().get($i).getName().equals("APP_PAYPAL_CLIENT_ID") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setString("APP_PAYPAL_CLIENT_ID",response.body().getValues().get($i).getValue());
                            }


                            if (response.body().getValues().get($i).getName().equals("APP_STRIPE_ENABLED") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setString("APP_STRIPE_ENABLED",response.body().getValues().get($i).getValue());
                            }


                            if (response.body().getValues().get($i).getName().equals("APP_LOGIN_REQUIRED") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setString("APP_LOGIN_REQUIRED",response.body().getValues().get($i).getValue());
                            }
                            // The server name subscription is stored under a different key,
                            // NEW_SUBSCRIBE_ENABLED, which the 403 branch below removes again.
                            if (response.body().getValues().get($i).getName().equals("subscription") && response.body().getValues().get($i).getValue()!=null){
                                prefManager.setString("NEW_SUBSCRIBE_ENABLED",response.body().getValues().get($i).getValue());
                            }



                        }
                        // Checks the entry at index 1 by position, not by name. If its value is
                        // "403", the stored login and subscription keys are removed and an
                        // account-disabled toast is shown.
                        if (response.body().getValues().get(1).getValue().equals("403")){
                            prefManager.remove("ID_USER");
                            prefManager.remove("SALT_USER");
                            prefManager.remove("TOKEN_USER");
                            prefManager.remove("NAME_USER");
                            prefManager.remove("TYPE_USER");
                            prefManager.remove("USERN_USER");
                            prefManager.remove("IMAGE_USER");
                            prefManager.remove("LOGGED");
                            prefManager.remove("NEW_SUBSCRIBE_ENABLED");
                            Toasty.error(getApplicationContext(), getResources().getString(R.string.account_disabled), Toast.LENGTH_SHORT, true).show();

                        }
                        // Both code branches call redirect; after a tap they return at once
                        // because the activity is already finishing.
                        if(response.body().getCode().equals(200)) {
                            redirect();

                        }else{
                            redirect();
                        }
                    }else{
                        // A response with an unsuccessful HTTP status skips every preference
                        // update.
                        redirect();
                    }
                }

                // On a network failure nothing is stored and no navigation happens.
                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {


                }

            });
        }else{
            // Without a version number no request is made.
            redirect();
        }
    }
    /**
     * overridePendingTransition has to come right after startActivity to apply the enter/exit
     * animations to this switch. Once the tap has finished this screen, the reply opens no second
     * copy.
     */
    public void redirect(){
        if(isFinishing()){
            return;
        }
        startActivity(new Intent(Main_v8.this,HomeMovies.class));
        overridePendingTransition(R.anim.enter,R.anim.exit);
        finish();
    }
}
