/*
 * Shows the saved carts in a list that the presenter reloads on every resume and delivers to
 * refreshSavedCartList on the UI thread; that method prunes empty carts, builds or keeps the
 * adapter and attaches a left-swipe delete helper. A swipe removes the row at once but queues the
 * cart name, so storage removal waits for the snackbar to close, and UNDO puts the row back. A
 * long press switches to a multi-select mode with a count, a select-all box and a delete button; a
 * confirmed delete runs RemoveMultiItemAsyncTask, which removes each checked cart from storage and
 * then drops the rows. The flag mIsFullScreenMode turns swipe drawing and deletion off in that
 * mode, and mIsRetuningFromFullScreen keeps the current adapter and list across refreshes.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.analytics.MSCTracker;
import com.evlenex.inventorymanagement.cmi.data.CartInfo;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.interfaces.AlertDialogListener;
import com.evlenex.inventorymanagement.cmi.interfaces.CartInfoContract;
import com.evlenex.inventorymanagement.cmi.interfaces.OnCheckBoxCheckChangeListener;
import com.evlenex.inventorymanagement.cmi.interfaces.OnLongPressedListener;
import com.evlenex.inventorymanagement.cmi.model.CartsInfoListAdapter;
import com.evlenex.inventorymanagement.cmi.presenter.CartInfoPresenter;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class CartsFragment extends BaseFragment implements
        View.OnClickListener, CartInfoContract.View {

    private List<CartInfo> mCartsInfoList;
    private TextView tvScanBarcodes;
    private TextView tvNoItemtoDisplay;
    private RecyclerView recyclerViewSavedCarts;
    private CartsInfoListAdapter mCartsInfoListAdapter;
    private CartInfo mDeletedItem;
    private int mDeletedIndex;
    private String mDeletedCartName;
    private RelativeLayout rrParentLayout;
    /**
     * Row count kept by hand: set on refresh, decremented per swipe, incremented per undo and
     * reset after a multi-delete. It drives the empty-list text. Being static, it is shared by
     * every instance of this fragment.
     */
    private static int mCartInfoListSize;
    /**
     * FIFO of swiped cart names whose storage removal is still pending; onSnackbarDismiss consumes
     * the head.
     */
    private List<String> mDeletedCartNameList = new ArrayList<>();
    private CartInfoContract.Presenter mCartInfoPresenter;
    private boolean mIsFullScreenMode = false;
    private boolean mIsRetuningFromFullScreen = false;
    private TextView mTVSelectItemCount;
    private ImageView mIVClose;
    private ImageView mIVDelete;
    private CheckBox mCBSelectAll;
    /**
     * Set just before the code changes the select-all box itself, so its listener can tell that
     * change from a tap on the box.
     */
    private boolean mIsUserClickedListCheckBox;
    /**
     * Last isCheckedAll value reported by the adapter; static, so shared by every instance.
     */
    private static boolean mIsAllCheckBoxChecked;
    private ItemTouchHelper mItemTouchHelper;

    public boolean ismIsFullScreenMode() {
        return mIsFullScreenMode;
    }

    public static CartsFragment newInstance() {

        CartsFragment fragment = new CartsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout
                .fragment_carts, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new presenter is made on each resume. It must exist before refreshSavedCartList runs,
        // because deleteZeroItemCart and the delete paths call it.
        mCartInfoPresenter = new CartInfoPresenter(this);
        mCartInfoPresenter.getSavedCartInfo();
    }

    @Override
    public void initUI(View view) {
        tvScanBarcodes = (TextView) view.findViewById(R.id.tvScanBarcodes);
        tvNoItemtoDisplay = (TextView) view.findViewById(R.id.tvNoItemtoDisplay);
        recyclerViewSavedCarts = (RecyclerView) view.findViewById(R.id.recyclerViewSavedCarts);
        rrParentLayout = (RelativeLayout) view.findViewById(R.id.rrParentLayout);
        tvScanBarcodes.setOnClickListener(this);

        mTVSelectItemCount = (TextView) view.findViewById(R.id.tvSelectedItemCount);
        mIVClose = (ImageView) view.findViewById(R.id.ivClose);
        mIVDelete = (ImageView) view.findViewById(R.id.ivDelete);
        // Dimmed to half alpha with false until at least one row is checked.
        AppUtils.setAlphaToView(mIVDelete, 0.5f, false);

        mCBSelectAll = (CheckBox) view.findViewById(R.id.cbSelectAll);

        mIVClose.setOnClickListener(this);
        mIVDelete.setOnClickListener(this);

        mCBSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Trace: with every row checked and then one unchecked, the row callback sets the
                // flag and unchecks this box; this branch then runs and the other rows keep their
                // checks. If the flag is set while all rows are reported checked, the else branch
                // runs and selectAllItem(true) marks every row.
                if (mIsUserClickedListCheckBox && !mIsAllCheckBoxChecked) {
                    mCBSelectAll.setChecked(false);
                    mIsUserClickedListCheckBox = false;
                } else {
                    mIsUserClickedListCheckBox = false;
                    selectAllItem(isChecked);
                }
            }
        });
    }

    /**
     * Checks or clears every row in the adapter, records the matching select-all status and shows
     * a count of either all rows or zero.
     */
    private void selectAllItem(boolean isChecked) {
        mCartsInfoListAdapter.selectAll(isChecked);
        if (isChecked) {
            mCartsInfoListAdapter
                    .setmSelectedAllStatus(AppConstants.SelectAllCheckBoxStatus.SELECT_ALL);
            setCheckedItemCount(mCartsInfoListAdapter.getItemCount());
        } else {
            mCartsInfoListAdapter
                    .setmSelectedAllStatus(AppConstants.SelectAllCheckBoxStatus.UN_SELECT_ALL);
            setCheckedItemCount(0);
        }

        mCartsInfoListAdapter.notifyDataSetChanged();
    }

    private void setCheckedItemCount(int numOfItems) {
        // The item_selected resource is a format string that takes the count as its one argument.
        String text = String.format(getResources().
                getString(R.string.item_selected), numOfItems);
        mTVSelectItemCount.setText(text);
    }

    @Override
    public void initializeUI() {

        // A new layout manager and an adapter over mCartsInfoList are built only when not in
        // multi-select. Otherwise the existing adapter and its check state are kept. Both
        // listeners below are set again on every call.
        if (!mIsRetuningFromFullScreen) {

            mIsRetuningFromFullScreen = false;

            recyclerViewSavedCarts.setLayoutManager(new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false));

            mCartsInfoListAdapter = new CartsInfoListAdapter(getActivityContext(),
                    mCartsInfoList);

            recyclerViewSavedCarts.setAdapter(mCartsInfoListAdapter);
        }

        mCartsInfoListAdapter.setmOnLongPressedListener(new OnLongPressedListener() {
            @Override
            public void onLongPressed(boolean isLongPressed) {
                // Enters multi-select. Setting mIsRetuningFromFullScreen makes later refreshes,
                // such as the next onResume, reuse this adapter.
                if (isLongPressed) {
                    hideUnusedUI();
                    mIsRetuningFromFullScreen = true;
                    mIsFullScreenMode = true;
                    mCartsInfoListAdapter.notifyDataSetChanged();
                }
            }
        });

        mCartsInfoListAdapter.setmOnCheckBoxCheckChangeListener(new OnCheckBoxCheckChangeListener() {
            @Override
            public void onCheckChanged(final int numOfItemSelected) {
                if (getActivity() != null) {
                    // The UI updates are posted to the UI thread and skipped once the fragment is
                    // detached.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (mCartsInfoListAdapter.getItemCount() == 0) {
                                mCBSelectAll.setChecked(false);
                            }
                            // Example: 0 selected dims the delete icon to 0.5 alpha; 1 or more
                            // sets it to 1.0.
                            if (numOfItemSelected == 0) {
                                AppUtils.setAlphaToView(mIVDelete, 0.5f, false);
                            } else {
                                AppUtils.setAlphaToView(mIVDelete, 1.0f, true);
                            }
                            setCheckedItemCount(numOfItemSelected);
                        }
                    });
                }
            }

            @Override
            public void onSingleCheckedOrUnchecked(final boolean isChecked, final boolean isCheckedAll) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIsAllCheckBoxChecked = isCheckedAll;
                        // A row was unchecked while select-all was on, so select-all turns off
                        // without clearing the other rows. If every row is now checked by hand,
                        // select-all turns on instead.
                        if (!isChecked && mCBSelectAll.isChecked()) {
                            mIsUserClickedListCheckBox = true;
                            mCBSelectAll.setChecked(false);
                        } else if (!mCBSelectAll.isChecked() && isCheckedAll) {
                            mIsUserClickedListCheckBox = true;
                            mCBSelectAll.setChecked(true);
                        }
                    }
                });

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvScanBarcodes:
                Intent intent = new Intent(getActivity(), ScanBarcodeActivity.class);
                // Cleared so that coming back from the scanner rebuilds the adapter from the
                // refreshed list.
                mIsRetuningFromFullScreen = false;
                startActivity(intent);
                break;
            case R.id.ivDelete:
                deleteFromList();
                break;
            case R.id.ivClose:
                showDefaultUI();
                break;
        }
    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public void refreshSavedCartList(final List<CartInfo> cartInfoList) {

        // The presenter may report after the fragment has left its activity, so the refresh is
        // dropped then.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                hideProgressbar();
                // Empty carts are pruned before the adapter is built, so they are never shown.
                // In multi-select mode the kept adapter still uses the current list.
                List<CartInfo> prunedList = deleteZeroItemCart(cartInfoList);
                if (!mIsRetuningFromFullScreen || mCartsInfoList == null) {
                    mCartsInfoList = prunedList;
                }
                initializeUI();

                // Each refresh with items replaces the ItemTouchHelper on the RecyclerView.
                // Swipe is left only, and drag is disabled through onMove.
                if (mCartsInfoList != null && mCartsInfoList.size() >= 1) {
                    // Re-synced here so later swipe and undo arithmetic starts from the real row
                    // count.
                    mCartInfoListSize = mCartsInfoList.size();
                    tvNoItemtoDisplay.setVisibility(View.GONE);
                    ItemTouchHelper.SimpleCallback
                            simpleItemTouchCallback;
                    simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0,
                            ItemTouchHelper.LEFT) {

                        @Override
                        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder
                                viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                            // In multi-select neither the red background nor the superclass
                            // drawing happens, so the row does not move visually.
                            if (!mIsFullScreenMode) {
                                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                                    View itemView = viewHolder.itemView;
                                    Paint paint = new Paint();
                                    // A red rectangle the size of the row, with the swipe text on
                                    // it, is painted behind the row before super shifts the row by
                                    // dX.
                                    RectF background = new RectF(itemView.getLeft(),
                                            itemView.getTop(), itemView.getRight(), itemView.getBottom());
                                    paint.setColor(Color.RED);
                                    c.drawRoundRect(background, 0, 0, paint);
                                    String text = getString(R.string.swipe_to_delete);
                                    AppUtils.drawText(text, c, background, paint);
                                    super.onChildDraw(c, recyclerView, viewHolder, dX,
                                            dY, actionState, isCurrentlyActive);
                                }
                            }
                        }

                        @Override
                        public void onSwiped(RecyclerView.ViewHolder viewHolder,
                                             int direction) {

                            if (!mIsFullScreenMode) {

                                // The name and item are read before removeItem, because removal
                                // shifts the positions of later rows.
                                mDeletedCartName = mCartsInfoList.get(viewHolder.
                                        getAdapterPosition()).getCartName();

                                // Storage removal is postponed to onSnackbarDismiss so that UNDO
                                // can still cancel it.
                                mDeletedCartNameList.add(mDeletedCartName);

                                // Only the latest swiped item and index are stored;
                                // onSnackBarButtonPress restores these.
                                mDeletedItem = mCartsInfoList.get(viewHolder
                                        .getAdapterPosition());
                                mDeletedIndex = viewHolder.getAdapterPosition();

                                final int position = viewHolder.getAdapterPosition();
                                mCartsInfoListAdapter.removeItem(position);
                                mCartsInfoListAdapter.notifyItemRemoved(position);

                                if (getActivity() != null) {
                                    MSCTracker.
                                            logEvent("delete",
                                                    mDeletedItem.getCartName(), 1L);
                                }

                                // Rebinds rows from the removed position onward so their positions
                                // match the shortened list.
                                mCartsInfoListAdapter.notifyItemRangeChanged(position,
                                        mCartsInfoListAdapter.getItemCount());

                                mCartInfoListSize--;

                                //Checking for empty list condition after removing(swipe) from list
                                if (mCartInfoListSize == 0) {
                                    tvNoItemtoDisplay.setVisibility(View.VISIBLE);
                                } else {
                                    tvNoItemtoDisplay.setVisibility(View.GONE);
                                }

                                // This fragment is the snackbar callback: UNDO calls
                                // onSnackBarButtonPress and dismissal calls onSnackbarDismiss.
                                AppUtils.
                                        showStatusWithButton(
                                                getActivity(),
                                                rrParentLayout,
                                                mDeletedCartName
                                                        + " removed from list!",
                                                "UNDO", CartsFragment.this);
                            }
                        }

                        @Override
                        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                              RecyclerView.ViewHolder target) {
                            return false;
                        }
                    };

                    // The old helper is detached first so that only one swipe handler is attached
                    // to the list.
                    if (mItemTouchHelper != null) {
                        mItemTouchHelper.attachToRecyclerView(null);
                    }
                    mItemTouchHelper = new
                            ItemTouchHelper(simpleItemTouchCallback);
                    mItemTouchHelper.attachToRecyclerView(recyclerViewSavedCarts);
                } else {
                    tvNoItemtoDisplay.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /*
       Deleting the zero item cart when list is refreshed.
    */
    private List<CartInfo> deleteZeroItemCart(List<CartInfo> cartInfoList) {

        // Removes, from storage and from the given list in place, each cart whose part list is
        // non-null and empty; carts with null parts are kept. Example: [A(0 parts), B(0 parts),
        // C(2 parts)]: at i=0 A goes, i-- makes the next check land on B at 0, B goes, and C is
        // kept. The same list object, now shorter, is returned.
        if (cartInfoList != null) {
            for (int i = 0; i < cartInfoList.size(); i++) {
                if (cartInfoList.get(i).getPartDetails() != null && cartInfoList.get(i).
                        getPartDetails().size() == 0) {
                    mCartInfoPresenter.removeSavedCart(cartInfoList.get(i).getCartName());
                    cartInfoList.remove(i);
                    i--;
                }
            }
        }
        return cartInfoList;
    }

    /*
        Removing the deleted cart when Snackbar is dismissed.
     */
    @Override
    public void onSnackbarDismiss() {
        // Removes the oldest pending name from storage. Example: swipe A then B gives [A, B]; the
        // first dismiss removes A and leaves [B].
        if (mDeletedCartNameList.size() > 0) {
            mCartInfoPresenter.removeSavedCart(mDeletedCartNameList.get(0));
            mDeletedCartNameList.remove(0);
        }
    }

    /*
     Handling event from Bus for Access token alarm.
     */
    @Subscribe
    public void onEventMainThread(Object eventType) {

        // Only ErrorType events are handled, and only these two values; others are ignored.
        if (eventType instanceof ErrorType) {

            ErrorType errorType = (ErrorType) eventType;

            switch (errorType) {
                case START_ACCESS_TOKEN_ALARM:
                    startAccessTokenTimer(getActivity());
                    break;

                case NO_INTERNET:
                    AppUtils.showErrorStatus(getActivityContext(), rrParentLayout, errorType);
                    break;
            }
        }
    }

    /*
    Adding item to the list when user click undo button from snackbar.
 */
    @Override
    public void onSnackBarButtonPress() {
        // Puts the last swiped cart back at its old position and drops the head of the
        // pending-name queue, so the next dismiss does not remove that name from storage.
        mCartsInfoListAdapter.restoreItem(mDeletedItem, mDeletedIndex);

        mCartInfoListSize++;

        //Checking for list condition after undo from list
        if (mCartInfoListSize == 0) {
            tvNoItemtoDisplay.setVisibility(View.VISIBLE);
        } else {
            tvNoItemtoDisplay.setVisibility(View.GONE);
        }
        if (mDeletedCartNameList.size() > 0) {
            mDeletedCartNameList.remove(0);
        }
    }

    private void deleteFromList() {
        // Message choice by checked count, first match wins. A one-row list with one row checked
        // gets the single-cart text; 3 rows with 3 checked gets the all-carts text; 3 rows with 2
        // checked gets the multi-cart text. With 0 checked and 0 rows the all-carts text appears,
        // and with 0 checked and some rows the task runs without a dialog.
        if (mCartsInfoListAdapter.getmCheckedItemsMap().size() == 1) {
            showAlertDialogBox(getString(R.string.delete_single_cart));
        } else if (mCartsInfoListAdapter.getmCheckedItemsMap().size() ==
                mCartsInfoListAdapter.getItemCount()) {
            showAlertDialogBox(getString(R.string.delete_all_carts));
        } else if (mCartsInfoListAdapter.getmCheckedItemsMap().size() > 1) {
            showAlertDialogBox(getString(R.string.delete_multi_carts));
        } else {
            new RemoveMultiItemAsyncTask().execute();
        }
    }

    private void showAlertDialogBox(String alertMessage) {

        AppUtils.setUpAlertDialog(getActivity(), getString(R.string.delete_title),
                alertMessage, getString(R.string.yes), getString(R.string.no),
                new AlertDialogListener() {

                    @Override
                    public void alertResponse(boolean isPositiveResponse) {
                        // Only "yes" logs the count and starts removal; "no" leaves the list and
                        // the checks as they are.
                        if (isPositiveResponse) {
                            int numberOfCartDeleted = (mCartsInfoListAdapter != null &&
                                    mCartsInfoListAdapter.getmCheckedItemsMap() != null)
                                    ?
                                    mCartsInfoListAdapter.getmCheckedItemsMap().size() : 0;
                            if (getActivity() != null) {
                                MSCTracker.logEvent("delete",
                                        "Deleting SavedCarts",
                                        numberOfCartDeleted);
                            }

                            new RemoveMultiItemAsyncTask().execute();
                        }
                    }
                });
    }

    /**
     * Leaves multi-select: the scan entry and bottom navigation come back, the selection tools
     * hide, the checks clear and both mode flags reset, so the next refresh builds a new adapter.
     * Unchecking select-all here also runs its listener.
     */
    public void showDefaultUI() {
        tvScanBarcodes.setVisibility(View.VISIBLE);
        mTVSelectItemCount.setVisibility(View.GONE);
        mIVClose.setVisibility(View.GONE);
        mIVDelete.setVisibility(View.GONE);
        mCBSelectAll.setVisibility(View.GONE);
        mCartsInfoListAdapter.setFullScreenMode(false);
        mCartsInfoListAdapter.notifyDataSetChanged();
        mCartsInfoListAdapter.selectAll(false);
        mCBSelectAll.setChecked(false);
        mIsFullScreenMode = false;
        mIsRetuningFromFullScreen = false;
        hideOrShowButtonNavigation(View.VISIBLE);

        if (mCartsInfoListAdapter.getItemCount() == 0) {
            tvNoItemtoDisplay.setVisibility(View.VISIBLE);
        } else {
            tvNoItemtoDisplay.setVisibility(View.GONE);
        }
    }

    private void hideUnusedUI() {
        tvScanBarcodes.setVisibility(View.GONE);
        mTVSelectItemCount.setVisibility(View.VISIBLE);
        // The count starts at zero each time multi-select begins.
        setCheckedItemCount(0);
        mIVClose.setVisibility(View.VISIBLE);
        mIVDelete.setVisibility(View.VISIBLE);
        mCBSelectAll.setVisibility(View.VISIBLE);
        hideOrShowButtonNavigation(View.GONE);
    }

    void hideOrShowButtonNavigation(int visibility) {
        // Finds the bottom navigation in the host activity by id, so the fragment must be attached
        // to an activity whose layout contains that view.
        final BottomNavigationView navigation = (BottomNavigationView) getActivity().
                findViewById(R.id.dashboard_navigation);
        navigation.setVisibility(visibility);
    }

    /**
     * Deletes the checked carts. The checked map is read on the main thread, storage removal runs
     * in the background, and the adapter is changed back on the main thread.
     */
    class RemoveMultiItemAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * Reference to the adapter's checked-item map, taken in onPreExecute; it is not a copy.
         */
        Map<CartInfo, Integer> mCheckedItemsMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mCheckedItemsMap = mCartsInfoListAdapter.getmCheckedItemsMap();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Each checked cart is removed from storage at once.
            for (Map.Entry<CartInfo, Integer> entry : mCheckedItemsMap.entrySet()) {
                mCartInfoPresenter.removeSavedCart(entry.getKey().getCartName());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The adapter data is changed on the main thread.
            mCartsInfoListAdapter.removeMultiItem();
            // Re-syncs the manual row count with the adapter after the bulk removal.
            mCartInfoListSize = mCartsInfoListAdapter.getItemCount();

            // When every cart is gone, multi-select ends and the empty-list text shows.
            if (mCartsInfoListAdapter.getItemCount() == 0) {
                showDefaultUI();
            }
            mCartsInfoListAdapter.notifyDataSetChanged();

        }
    }
}
