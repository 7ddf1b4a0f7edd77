/*
 * Shows a list of candidate parts while a part number is being resolved. onCreate reads the part
 * list, a list position, the part number and a caller tag from the launching intent. It then sets
 * up the toolbar, looks up the views and binds a SelectionPartAdapter that receives all of those
 * values. The activity itself fills the adapter's context and contract-view slots. The only exits,
 * the back arrow and the back key, just finish without a result.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.partservice.Part;
import com.evlenex.inventorymanagement.cmi.interfaces.PartListContract;
import com.evlenex.inventorymanagement.cmi.model.SelectionPartAdapter;

import java.util.ArrayList;

public class ResolvePartNumberActivity extends AppCompatActivity implements View.OnClickListener, PartListContract.View {

    private ArrayList<Part> mPartArrayList=new ArrayList<>();
    private ImageView mIVBackOrScanButton;
    private Button mSaveButton;
    private TextView mToolBarTitle;
    private RecyclerView mPartListRecyclerView;
    private SelectionPartAdapter mPartListAdapter;
    private ResolvePartNumberActivity mContext;
    private PartListContract.Presenter mPresenter;
    private LinearLayout mParentLayout;
    private int mPositionInPartDetailsList;
    private String mPartNumber;
    private String mCaller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.msc_bg));
        setContentView(R.layout.activity_resolve_part_number);

        // With no extras, the list stays the empty list it was initialised with. A missing
        // itemPositionInList gives 0.
        Bundle extras=getIntent().getExtras();
        if(extras != null){
            // The list arrives as a Serializable extra and is cast without a check, so the sender
            // must put an ArrayList of Part under the key PartList.
            mPartArrayList=(ArrayList<Part>)getIntent().getSerializableExtra("PartList");
            mPositionInPartDetailsList=extras.getInt("itemPositionInList");
            mPartNumber=extras.getString("PartNumber");
            mCaller=extras.getString("caller");

        }

        // The order matters: initializeUI uses the RecyclerView that initUI finds.
        setCommonToolBar();
        initUI();
        initializeUI();
    }

    private void setCommonToolBar(){
        mIVBackOrScanButton = (ImageView) findViewById(R.id.ivBackOrScanButton);
        mSaveButton = (Button) findViewById(R.id.btnSaveButton);
        mIVBackOrScanButton.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);

        mSaveButton.setVisibility(View.GONE);
        mIVBackOrScanButton.setImageResource(R.drawable.left_arrow);
        mToolBarTitle = (TextView) findViewById(R.id.tvToolBarTitle);
        mToolBarTitle.setText(R.string.resolve_item);
    }

    @Override
    public void initUI() {
        mPartListRecyclerView=(RecyclerView)findViewById(R.id.partListRecyclerView);
        mParentLayout=(LinearLayout) findViewById(R.id.partListParentLayout);
    }

    @Override
    public void initializeUI() {

        // getActivityContext returns this field, so it is null until this method has run.
        mContext=this;
        // The adapter gets this activity in three argument slots plus every value read from the
        // intent, so any change to those extras flows straight into it.
        mPartListAdapter=new SelectionPartAdapter(this,this,this,mPartNumber,mPositionInPartDetailsList,mPartArrayList,mCaller);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mPartListRecyclerView.setLayoutManager(mLayoutManager);
        mPartListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mPartListRecyclerView.setAdapter(mPartListAdapter);
    }

    @Override
    public Context getActivityContext() {
        return mContext;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.ivBackOrScanButton:
                finish();
                break;


        }
    }
}
