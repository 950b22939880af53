package com.galsario.airplay.billing2;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.format.DateFormat;

import com.android.vending.billing.IMarketBillingService;
import com.galsario.airplay.billing.BillingManager;
import com.galsario.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * This class sends billing requests to the Android Market billing service
 * (com.android.vending.billing.MarketBillingService) over its AIDL interface
 * and handles the intents that are started on this service.
 */
public class BillingService extends Service implements ServiceConnection {

    /**
     * The interface to Market's billing service, or null if the service is not
     * connected.
     */
    static IMarketBillingService marketBillingService;
    /**
     * Set only by getInstance. The service is built with new and given a base context there, not
     * created by the system.
     */
    private static BillingService instance = null;
    /**
     * A queue of outstanding billing requests that are waiting for the
     * Market billing service to connect.
     */
    static LinkedList<BillingRequest> pendingRequests = new LinkedList<BillingRequest>();

    /**
     * Requests that have been sent to Android Market, by request id, for which we
     * are awaiting a response.
     */
    static HashMap<Long, BillingRequest> sentRequests = new HashMap<Long, BillingRequest>();


    final Logger logger = Logger.create("ST-FeatureShop", Logger.LEVEL_DEBUG);

    /**
     * Creates the shared instance lazily and attaches the first context passed. Contexts passed on
     * later calls are ignored.
     */
    public static BillingService getInstance(Context context) {

        if (instance == null) {
            instance = new BillingService();
            instance.attachToContext(context);
        }
        return instance;
    }

    /**
     * We don't support binding to this service, only starting the service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns null, so this class is reached only through getInstance or start
        // intents.
        return null;
    }

    /**
     * Verifies the signed purchase data, saves the purchase state of each item,
     * dispatches it and confirms the notifications of items that were not purchased.
     */
    private void purchaseStateChanged(int startId, String signedData, String signature) {

        if(logger.isVerboseEnabled())
            logger.verbose("BillingService::purchaseStateChanged startId:"+startId+" signedData:"+signedData+" signature:"+signature);


        ArrayList<VerifiedPurchase> purchases;
        // A null result skips saving, dispatching and confirming altogether.
        purchases = PurchaseVerifier.verify(signedData, signature);
        if (purchases != null) {
            ArrayList<String> notifyList = new ArrayList<String>();
            for (VerifiedPurchase vp : purchases) {

                if( logger.isVerboseEnabled() )
                    logger.verbose("BillingService::purchaseStateChanged purchases vp.purchaseState:"+vp.purchaseState+" vp.notificationId:"+vp.notificationId
                            +" vp.productId:"+vp.productId+" vp.orderId:"+vp.orderId+
                            " vp.purchaseTime:"+vp.purchaseTime+"("+DateFormat.format("yyyy-MM-dd hh:mm:ss", vp.purchaseTime)+
                            ") vp.developerPayload:"+vp.developerPayload);

                // Purchased items are dispatched with their notification id so the handler can
                // confirm them later through sendConfirmMessage. Items in any other state that
                // carry an id are confirmed here at once.
                boolean needNotify = false;
                if (vp.purchaseState == PurchaseState.PURCHASED) {
                    needNotify = true;
                }
                if (!needNotify &&vp.notificationId != null) {
                    // confirm the notification right away
                    notifyList.add(vp.notificationId);
                    // refunded
                    if(vp.purchaseState == PurchaseState.REFUNDED) {

                        if(logger.isInfoEnabled())
                            logger.info("BillingService::refund ProductId:"+vp.productId);

                        // Refunded items are saved as not purchased. The state is dispatched for
                        // every item either way.
                        BillingManager.getInstance(getApplicationContext()).saveState(this,vp.productId,false);
                    }
                }
                else if (needNotify) {

                    BillingManager.getInstance(getApplicationContext()).saveState(this,vp.productId,true);
                }
                // dispatch to ResponseHandler
                ResponseHandler.purchaseResponse(this,
                        vp.purchaseState, vp.productId, vp.orderId,
                        vp.purchaseTime, vp.developerPayload,signature,signedData,startId,
                        (needNotify) ? vp.notificationId : null);
            }
            // confirm the collected notifications
            if (!notifyList.isEmpty()) {
                // All collected ids go in one confirm request under this startId.
                String[] notifyIds = notifyList.toArray(new String[notifyList.size()]);
                confirmNotifications(startId, notifyIds);
            }
        }
    }

    /**
     * Ids with no sent request are ignored. The entry is removed either way, so each request gets
     * at most one response code.
     */
    private void checkResponseCode(long requestId, ResponseCode responseCode) {
        BillingRequest request = sentRequests.get(requestId);
        if (request != null) {

            if(logger.isDebugEnabled())
                logger.debug("BillingService::checkResponseCode " + request.getClass().getSimpleName() + ":" + responseCode);

            request.onResponseCode(responseCode);
        }
        sentRequests.remove(requestId);
    }

    /**
     * Confirms receipt of a purchase state change by sending the given
     * notification identifiers back to the MarketBillingService.
     *
     * @param startId an identifier for the invocation instance of this service
     * @param notifyIds notification identifiers
     */
    private boolean confirmNotifications(int startId, String[] notifyIds) {
        ConfirmNotificationsRequest request = new ConfirmNotificationsRequest(this,
                startId, notifyIds);
        return request.submit();
    }

    /**
     * Sends a GET_PURCHASE_INFORMATION request for the specified
     * {@code notifyIds} (notification identifiers).
     *
     * @param notifyIds notification identifiers
     */
    private boolean getPurchaseInformation(int startId, String[] notifyIds) {
        GetPurchaseInformationRequest request = new GetPurchaseInformationRequest(this,
                startId, notifyIds);
        return request.submit();
    }

    /**
     * Binds to the MarketBillingService and returns true if the bind
     * succeeded.
     *
     * @return true if the bind succeeded; false otherwise
     */
    boolean bindToMarketBillingService() {
        try {

            if(logger.isVerboseEnabled())
            logger.verbose("BillingService::bindToMarketBillingService binding to Market billing service");


            // The reply arrives in onServiceConnected, which runs the queued requests. Service
            // intents must name the package that serves them.
            boolean bindResult = bindService(new Intent(BillingConstants.ACTION_MARKET_BIND).setPackage("com.android.vending"), this,
                    Context.BIND_AUTO_CREATE);

            if (bindResult) {
                return true;
            } else {
                if(logger.isErrorEnabled())
                    logger.error("BillingService::bindToMarketBillingService Could not bind to service.");
            }
        } catch (SecurityException e) {
            if(logger.isErrorEnabled())
                logger.error("BillingService::bindToMarketBillingService Security exception: " + e);
        }
        return false;
    }

    /**
     * Runs queued requests in order. A request that cannot run stays at the head, the service
     * rebinds, and the rest wait in order for the next connection.
     */
    private void runPendingRequests() {
        // -1 means no request ran, so the service is not stopped. Requests created with startId
        // -1, such as restores, never raise it.
        int maxStartId = -1;
        for (;;)
        {
            BillingRequest request = pendingRequests.peek();
            if (request == null) {
                break;
            }

            if( logger.isVerboseEnabled() )
                logger.verbose("BillingService::runPendingRequest request:"+request.getClass().getSimpleName());

            if (request.tryRun()) {
                pendingRequests.remove();
                if (maxStartId < request.getStartId()) {
                    maxStartId = request.getStartId();
                }
            } else {
                bindToMarketBillingService();
                return;
            }
        }
        if (maxStartId >= 0)
        {
            if( logger.isInfoEnabled() )
                logger.info("BillingService::runPendingRequest stopping service, startId: " + maxStartId);
            // stopSelf(int) stops only if this is the latest startId, so a start that arrived
            // later keeps the service running.
            stopSelf(maxStartId);
        }
    }


    /**
     * Handles an intent that was started on this service.
     */
    public void handleCommand(Intent intent, int startId) {


        // A null intent carries no action and is ignored.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();

        if(logger.isVerboseEnabled())
        logger.verbose("BillingService::handleCommand action:"+action+" startId:"+startId+" intent:"+intent.toString());

        if (BillingConstants.ACTION_CONFIRM_NOTIFICATION.equals(action)) {

            String[] notifyIds = intent.getStringArrayExtra(BillingConstants.EXTRA_NOTIFICATION_ID);
            confirmNotifications(startId, notifyIds);
        } else if (BillingConstants.ACTION_GET_PURCHASE_INFORMATION.equals(action)) {

            String notifyId = intent.getStringExtra(BillingConstants.EXTRA_NOTIFICATION_ID);
            getPurchaseInformation(startId, new String[] { notifyId });
        } else if (BillingConstants.ACTION_PURCHASE_STATE_CHANGED.equals(action)) {

            String signedData = intent.getStringExtra(BillingConstants.EXTRA_INAPP_SIGNED_DATA);
            String signature = intent.getStringExtra(BillingConstants.EXTRA_INAPP_SIGNATURE);
            purchaseStateChanged(startId, signedData, signature);
        } else if (BillingConstants.ACTION_RESPONSE_CODE.equals(action)) {

            // Missing extras become request id -1 and RESULT_ERROR.
            long requestId = intent.getLongExtra(BillingConstants.EXTRA_REQUEST_ID, BillingConstants.REQUEST_ID_NONE);
            int responseCodeIndex = intent.getIntExtra(BillingConstants.EXTRA_RESPONSE_CODE,
                    ResponseCode.RESULT_ERROR.ordinal());
            // Out-of-range ordinals map to RESULT_ERROR.
            checkResponseCode(requestId, ResponseCode.fromOrdinal(responseCodeIndex));
        }
    }

    /**
     * Passes the start intent on to {@link #handleCommand}.
     */
    @Override
    public void onStart(Intent intent, int startId) {

        // The default onStartCommand calls onStart, so start intents arrive here.
        handleCommand(intent, startId);
    }


    /**
     * Checks if in-app billing is supported.
     *
     * @return true if the request was submitted
     */
    @Deprecated
    public boolean checkBillingSupported() {

        ProductRequest request = new ProductRequest(this);
        return request.submit();
    }

    public boolean sendConfirmMessage(int startId, String notifyId) {

        logger.verbose("BillingService::sendConfirmMessage startId:"+startId+" notifyId:"+notifyId);


        // A null id, as dispatched for items that are not purchased, sends nothing and returns
        // false.
        if (notifyId != null) {
            return confirmNotifications(startId, new String[] {notifyId});
        }
        return false;
    }

    /**
     * Submits a {@link ProductRequest} for the given {@code itemType}.
     *
     * @return {@code true} if the request was submitted
     */
    public boolean checkBillingSupported(String itemType) {

        ProductRequest request = new ProductRequest(this, itemType);
        return request.submit();
    }

    /**
     * Request purchase of the specified product, product type, and developer payload.
     * @param productId the specified product alias
     * @param productType the product type, inapp or subs
     */
    public boolean sendPurchaseRequest(String productId, String productType, String developerPayload) {

        RequestPurchase rp = new RequestPurchase(this, productId, productType, developerPayload);
        return rp.submit();

    }

    /**
     * Attaches the given context as the base context of this service.
     */
    public void attachToContext(Context context){

        // A service built with new has no context until this runs. bindService, preferences and
        // getApplicationContext all need it.
        attachBaseContext(context);
    }


    /**
     * Sends a restore transactions request.
     * Returns true if the request was submitted and false otherwise.
     */
    public boolean restoreTransactions() {
        RestoreTransactionsRequest request = new RestoreTransactionsRequest(this);
        return request.submit();
    }



    @Override
    public void onServiceConnected(ComponentName name, IBinder iBinder) {


        if(logger.isVerboseEnabled())
            logger.verbose("BillingService::onServiceConnected Billing service connected");

        // A new connection immediately drains the requests that were waiting for it.
        marketBillingService = IMarketBillingService.Stub.asInterface(iBinder);
        runPendingRequests();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

        if(logger.isWarnEnabled())
            logger.warn("BillingService::onServiceDisconnected Billing service disconnected");

        // Stays null until the next onServiceConnected.
        marketBillingService = null;
    }


    /**
     * Unbinds from the Market billing service, ignoring the error if not bound.
     */
    public void unbindBillingService(){
        // unbindService throws IllegalArgumentException when not bound. It is swallowed so the
        // call can be repeated.
        try {
            unbindService(this);
        } catch (IllegalArgumentException badEx) {

        }
    }

}
