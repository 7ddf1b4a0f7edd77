/*
 * Shows a screen of checkout notices passed in as a serialized list under the "checkout_message"
 * intent extra. onCreate wires the toolbar close button and looks up the text views before it
 * reads the extra, because setCheckoutMessages writes straight into those views. Each message's
 * type picks which views it fills: backorder text, direct-ship header and description, or
 * direct-ship lead-time header and description. The close button and the back key both just finish
 * the screen, and every destruction clears the shipping address list held in the shared runtime
 * data.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice.CheckoutMessages;

import java.util.List;

public class ImportantMessageActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView mTvBackOrderedItemsDescription, mTvDSLeadTimeItemsDescription,
            mTvDSLeadTimeItemsHeader, mTvDirectShipItemHeader, mTvDirectShipItemsDescription, mTvToolBarTitle;
    private Button mCloseButton;
    /**
     * Holds the list read from the intent; it stays null when the activity is started without any
     * extras, and then no message view is touched.
     */
    private List<CheckoutMessages> mCheckoutMessages = null;


    private ImportantMessageActivity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.msc_bg));
        setContentView(R.layout.activity_important_msg);
        setCommonToolBar();
        // initUI has to run before setCheckoutMessages, otherwise the view fields would still be
        // null when the messages are applied.
        initUI();
        if (getIntent().getExtras() != null) {
            // The cast is unchecked: whatever Serializable was stored under "checkout_message" is
            // taken to be a List of CheckoutMessages.
            mCheckoutMessages = (List<CheckoutMessages>) getIntent().getSerializableExtra("checkout_message");
            setCheckoutMessages(mCheckoutMessages);
        }
    }

    /**
     * Walks the messages in order and skips null entries and entries without a type. A type of
     * "BO", "DS" or "DSLEADTIME" selects the views to fill; any other type touches nothing, so
     * those views keep the visibility set in the layout. If two messages share a type, the later
     * one's text overwrites the earlier one's.
     */
    private void setCheckoutMessages(List<CheckoutMessages> checkoutMessages) {
        if (checkoutMessages != null && checkoutMessages.size() > 0) {
            for (int i = 0; i < checkoutMessages.size(); i++) {
                if (checkoutMessages.get(i) != null && checkoutMessages.get(i).getMessageType() != null) {
                    CheckoutMessages checkoutMessageInfo = checkoutMessages.get(i);
                    if (checkoutMessageInfo.getMessageType().equals("BO")) {
                        // A missing description hides the view rather than leaving it empty, e.g.
                        // a "BO" message whose description is null leaves the backorder line GONE.
                        if (checkoutMessageInfo.getDescription() != null) {
                            mTvBackOrderedItemsDescription.setVisibility(View.VISIBLE);
                            mTvBackOrderedItemsDescription.setText(checkoutMessageInfo.getDescription());
                        } else {
                            mTvBackOrderedItemsDescription.setVisibility(View.GONE);
                        }
                    }
                    if (checkoutMessageInfo.getMessageType().equals("DS")) {
                        // Header and description are checked separately, so a "DS" message with a
                        // header but no description shows only the header.
                        if (checkoutMessageInfo.getHeader() != null) {
                            mTvDirectShipItemHeader.setVisibility(View.VISIBLE);
                            mTvDirectShipItemHeader.setText(checkoutMessageInfo.getHeader());
                        } else {
                            mTvDirectShipItemHeader.setVisibility(View.GONE);
                        }
                        if (checkoutMessageInfo.getDescription() != null) {
                            mTvDirectShipItemsDescription.setVisibility(View.VISIBLE);
                            mTvDirectShipItemsDescription.setText(checkoutMessages.get(i).getDescription());
                        } else {
                            mTvDirectShipItemsDescription.setVisibility(View.GONE);
                        }
                    }
                    if (checkoutMessageInfo.getMessageType().equals("DSLEADTIME")) {
                        if (checkoutMessageInfo.getHeader() != null) {
                            mTvDSLeadTimeItemsHeader.setVisibility(View.VISIBLE);
                            mTvDSLeadTimeItemsHeader.setText(checkoutMessageInfo.getHeader());
                        } else {
                            mTvDSLeadTimeItemsHeader.setVisibility(View.GONE);
                        }
                        if (checkoutMessageInfo.getDescription() != null) {
                            mTvDSLeadTimeItemsDescription.setVisibility(View.VISIBLE);
                            mTvDSLeadTimeItemsDescription.setText(checkoutMessageInfo.getDescription());
                        } else {
                            mTvDSLeadTimeItemsDescription.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    private void setCommonToolBar() {
        // The close button is made visible here and routed to onClick, which finishes the
        // activity.
        mCloseButton = (Button) findViewById(R.id.btnCloseButton);
        mCloseButton.setOnClickListener(this);
        mCloseButton.setVisibility(View.VISIBLE);
        mTvToolBarTitle = (TextView) findViewById(R.id.tvToolBarTitle);
        mTvToolBarTitle.setText(R.string.important_msg);
    }

    public void initUI() {
        mTvBackOrderedItemsDescription = (TextView) findViewById(R.id.tvBackOrderedItemsDescription);
        mTvDirectShipItemHeader = (TextView) findViewById(R.id.tvDirectShipItemHeader);
        mTvDirectShipItemsDescription = (TextView) findViewById(R.id.tvDirectShipItemsDescription);
        mTvDSLeadTimeItemsHeader = (TextView) findViewById(R.id.tvDSLeadTimeItemsHeader);
        mTvDSLeadTimeItemsDescription = (TextView) findViewById(R.id.tvDSLeadTimeItemsDescription);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDestroy also runs when the activity is recreated after a configuration change, so the
        // list is cleared then too.
        RuntimeData.getInstance().setShippingAddressList(null); // Set ShippingAddressList Array to null
    }

    @Override
    public void onClick(View view) {
        // Only the close button's id is handled; clicks from any other view fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.btnCloseButton:
                finish();
                break;
        }
    }

}
