/*
 * Turns numbered UI messages into pager and dialog changes on MainActivity, on the looper of the
 * thread that creates the handler. AudioAnalyticsListener sends 1 on audio start, 2 on audio stop
 * and 3 when cover art or metadata arrives; message 4 carries a ServerState in obj.
 */
package com.galsario.airplay;

import android.os.Handler;
import android.os.Message;

/**
 * UI handler for main activity.
 * 
 */
class MainUiHandler extends Handler
{
    final MainActivity activity;

    /**
     * Makes the jump to page 1 happen once per audio session; message 2 resets it.
     */
    private boolean pageShown = false;

    MainUiHandler(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what) {
            case 1:
                // Nothing.
                break;
            case 2:
                pageShown = false;
                this.activity.pager.setCurrentItem(0);
                this.activity.pager.setPagingEnabled(false);
                break;

            case 3: // preview received
                // Either flag is enough: metadata alone arrives as arg1 0, arg2 1 and still opens
                // the preview page.
                if ((message.arg1 > 0 || message.arg2 > 0) && pageShown == false) {
                    pageShown = true;
                    this.activity.pager.setPagingEnabled(true);
                    this.activity.pager.setCurrentItem(1);
                }
                break;
            case 4: // server state changed
                ServerState state = (ServerState) message.obj;
                if (state == null) {
                    if (MainActivity.LOG.isDebugEnabled())
                        MainActivity.LOG.debug("UI event EVENT_SERVER_STATE arg invalid");
                    break;
                }

                switch (state)
                {
                    case STARTING:
                    case STARTED:
                        this.activity.refreshState();
                        break;

                    case STOPPING:
                        this.activity.showDialog(MainActivity.DIALOG_PROGRESS);
                        break;

                    case STOPPED:
                        // dismissDialog throws if the progress dialog was never shown, for example
                        // STOPPED with no STOPPING before it. That exception is dropped, so the
                        // refresh and finish below still run.
                        try
                        {
                            this.activity.dismissDialog(MainActivity.DIALOG_PROGRESS);
                        }
                        catch (Exception e)
                        {
                        }
                        this.activity.refreshState();
                        if (this.activity.finishWhenStopped)
                            this.activity.finish();
                        break;

                    default:
                }
                break;

            default:
                MainActivity.LOG.warn("Unsupported UI event " + message.what);
        }
    }
}
