/*
 * Builds a key borrow-or-return alert on MyAlertDialog, turning a scanned key record into the
 * message and buttons inside the constructor. Status 0 means the key is lent out and shows the
 * holder; any other status shows the address, room, area and price. A non-negative status gets a
 * borrow button, or a return button when the logged-in agent holds the key, plus cancel. A
 * negative status gets a single confirm button with no action. The listener is read when a button
 * is tapped, so it can be set after construction.
 */
package com.cydetec.alliance.common.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.bus.CommonMethodRouterUtil;
import com.cydetec.alliance.common.model.login.AgentInfoVo;
import com.cydetec.alliance.common.model.platform.HouseScanKeyInfoVo;
import com.cydetec.alliance.common.util.MathUtils;
import com.cydetec.alliance.common.util.UIUtils;
import com.cydetec.common.utils.base.StringUtil;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

public class HouseKeyDialog extends MyAlertDialog {
    public static final String LINK_LOGIN_INFO_KEY = "com" + "."
                                                     + "homelink" + "." + "config" + "." + "LINK_LOGIN_INFO_KEY_212";
    private static final String TAG = "HouseKeyDialog";
    private IOnHouseKeyHandleListener mListener;
    private Context mContext;

    public interface IOnHouseKeyHandleListener {
        void onBorrowClick();

        void onReturnClick();
    }

    /**
     * bean must be non-null, since its fields are read directly.
     */
    public HouseKeyDialog(Context context, String message, HouseScanKeyInfoVo bean) {
        super(context);
        initData(context, message, bean);
    }

    public void setOnHouseKeyHandleListener(IOnHouseKeyHandleListener listener) {
        mListener = listener;
    }

    public void initData(Context context, String message, final HouseScanKeyInfoVo bean) {

        StringBuffer tipMsg = new StringBuffer();
        // Status 0 means the key is currently lent out, so the message names the holder.
        if (bean.status == 0) {//已借出
            tipMsg.append(StringUtil.getFromHtmlString(UIUtils.getString(R.string.borrow_info_prompt), StringUtil.trim(bean.holderName)).toString());
        } else {
            tipMsg.append(context.getString(R.string.property_address_prompt));
            tipMsg.append(StringUtil.trim(bean.address));
            tipMsg.append("\r\n\r\n");
            tipMsg.append(StringUtil.trim(bean.room));
            tipMsg.append(
                    "  ");
            // The area is truncated to whole square metres, so 89.6 shows as 89.
            tipMsg.append((int) bean.area);
            tipMsg.append(context.getString(R.string.unit_square_meter));
            tipMsg.append("  ");
            // delType 1 uses the sale price format with 2 as its second argument; any other value
            // uses the rent price format.
            if (bean.delType == 1) {
                tipMsg.append(MathUtils.getBuyPrice(bean.price, 2));
            } else {
                tipMsg.append(MathUtils.getRentPrice(bean.price));
            }
        }
        setMessage(tipMsg.toString());

        int positiveBtnResId;
        if (bean.status >= 0) {
            positiveBtnResId = R.string.recipients;
            // The agent info may be null, and the check below handles that. When present, its id
            // must be non-null, because equals is called on it.
            AgentInfoVo infoBean = CommonMethodRouterUtil.getAgentInfo();
            // 钥匙由当前经纪人借出时，改为归还
            if (bean.status == 0 && infoBean != null && infoBean.id.equals(bean.holderId)) {
                positiveBtnResId = R.string.remand;
            }
            // Copied to a final local so the anonymous listener can tell which label was chosen.
            final int selectedResId = positiveBtnResId;
            setPositiveButton(positiveBtnResId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (1 == AnalyticsEventsBridge.onDialogButtonClick(dialog, which)) return;
                    if (selectedResId == R.string.recipients) {
                        if (mListener != null) {
                            mListener.onBorrowClick();
                        }
                    } else if (selectedResId == R.string.remand) {
                        if (mListener != null) {
                            mListener.onReturnClick();
                        }
                    }
                }
            });

            setNegativeButton(R.string.cancel, null);

        } else {
            // A negative status gets only a confirm button with no listener.
            setPositiveButton(R.string.sure, null);
        }
    }
}
