/*
 * Shows tracking details for one shipment, identified by a ship code and a company id passed in
 * the launching Intent. onCreate checks both extras. If either is missing or empty, it shows an
 * invalid-invoice state without contacting the server. Otherwise requestDeliveryDetail fetches the
 * data, and showDeliveryDetail stores it in the deliveryDetail field and fills the screen.
 * showBasicInfo fills the summary rows from that field, falling back to blanks and the raw ship
 * code while it is null. The search button either repeats the lookup or, for an unsupported
 * carrier, opens the carrier's own page in a web view.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.mypage.DeliveryDetail;
import com.dorvotec.zeropoint8liter.network.model.mypage.DeliveryStep;
import com.dorvotec.zeropoint8liter.network.requester.mypage.DeliveryDetailRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.WebViewLayerActivity;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DeliveryDetailActivity extends BaseActivity
{
	/**
	 * Intent extra keys read in onCreate; both values must be non-empty strings before any lookup
	 * is sent.
	 */
	public static final String EXTRA_SHIP_CODE = "EXTRA_SHIP_CODE";
	public static final String EXTRA_COMPANY_ID = "EXTRA_COMPANY_ID";

	private String shipCode;
	private String companyId;
	/**
	 * Latest response shown on screen. It stays null until showDeliveryDetail runs, and both
	 * showBasicInfo and the search button handler check for that.
	 */
	private DeliveryDetail deliveryDetail;

	@BindView(R.id.sv_base) ScrollView svBase;
	@BindView(R.id.tl_summary) TableLayout tlSummary;
	@BindView(R.id.tv_company) TextView tvCompany;
	@BindView(R.id.tv_invoice_number) TextView tvInvoiceNumber;
	@BindView(R.id.tv_copy_invoice_number) TextView tvCopyInvoiceNumber;
	@BindView(R.id.tv_delivery_driver) TextView tvDeliveryDriver;
	@BindView(R.id.tv_delivery_status) TextView tvDeliveryStatus;
	@BindView(R.id.tv_current_location) TextView tvCurrentLocation;
	@BindView(R.id.tv_inquiry_state) TextView tvInquiryState;
	@BindView(R.id.v_seperator) View vSeperator;
	@BindView(R.id.current_date) TextView currentDate;
	@BindView(R.id.tv_delivery_message) TextView tvDeliveryMessage;
	@BindView(R.id.tl_details) TableLayout tlDetails;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		// Reports this screen's launch timing to the Firebase Performance start trace; onStart and
		// onResume make the matching calls.
		AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.mypage.activity.DeliveryDetailActivity");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delivery_detail);
		// Views must be bound before any of the setText and visibility calls below touch them.
		ButterKnife.bind(this);

		shipCode = getIntent().getStringExtra(EXTRA_SHIP_CODE);
		companyId = getIntent().getStringExtra(EXTRA_COMPANY_ID);

		// With either extra missing or empty, no request is made. The screen shows the
		// invalid-invoice state, and the search button is hidden, so requestDeliveryDetail can't
		// be called with these values.
		if(shipCode == null || shipCode.isEmpty() || companyId == null || companyId.isEmpty())
		{
			tvInquiryState.setText(R.string.invalid_invoice_number_title);
			tvDeliveryMessage.setText(R.string.invalid_invoice_number_content);
			// deliveryDetail is still null here, so company, driver and status are blank and the
			// invoice row shows the raw shipCode.
			showBasicInfo();

			tvInquiryState.setVisibility(View.VISIBLE);
			vSeperator.setVisibility(View.VISIBLE);
			tlDetails.setVisibility(View.GONE);
			svBase.setVisibility(View.VISIBLE);

			View searchButton = ButterKnife.findById(this, R.id.btn_delivery_integrated_search);
			searchButton.setVisibility(View.GONE);
		}
		else
		{
			requestDeliveryDetail();
		}
	}

	@OnClick(R.id.btn_delivery_integrated_search)
	void OnClickDeliveryDetailSearchButton()
	{
		// For an unsupported carrier, the button (relabelled by showDeliveryDetail) opens the
		// carrier's URL in WebViewLayerActivity. In every other case, including before any
		// response has arrived, it repeats the lookup with the same ship code and company id.
		if(deliveryDetail != null && deliveryDetail.getErrorCode().equals(ServerResultCode.NOT_SUPPORT_COMPANY.toString()))
		{
			Intent webview = new Intent(DeliveryDetailActivity.this, WebViewLayerActivity.class);
			webview.putExtra("EXTRA_URL", deliveryDetail.getShipCompanyUrl());
			webview.putExtra("EXTRA_TITLE", getString(R.string.find));
			startActivityWithAnim(webview);
		}
		else
		{
			requestDeliveryDetail();
		}
	}

	@OnClick(R.id.tv_copy_invoice_number)
	void copyInvoiceNumber()
	{
		// Copies whatever the invoice row currently shows: the server's invoice number when
		// present, or else the ship code from the Intent.
		ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("INVOICE", tvInvoiceNumber.getText().toString());
		clipboard.setPrimaryClip(clip);
		AlertUtil.show(this, R.string.complete_copy_clipboard);
	}

	@OnClick(R.id.btn_base_back)
	void clickBackButton()
	{
		finishWithAnim();
	}

	/**
	 * Shows the loading indicator and sends the ship code and company id. Success and the two
	 * recognised error codes both go to showDeliveryDetail, with the indicator hidden afterwards.
	 * Any other error that handleServerError does not take ends in a dialog. synchronized
	 * serialises calls on this activity instance.
	 */
	private synchronized void requestDeliveryDetail()
	{
		showLoading();

		DeliveryDetailRequester requester = new DeliveryDetailRequester(this);
		requester.setShipCode(shipCode);
		requester.setShipCompanyId(companyId);

		requestApi(requester, result -> {
			showDeliveryDetail((DeliveryDetail)result);
			hideLoading();
		}, result -> {
			// handleServerError gets the first chance; the error code is inspected here only when
			// it returns false.
			if(!handleServerError(result))
			{
				// An invalid invoice number or an unsupported company still carries delivery details to show
				if(result.getErrorCode().equals(ServerResultCode.INVALID_INVOICE_NUMBER.toString())
						|| result.getErrorCode().equals(ServerResultCode.NOT_SUPPORT_COMPANY.toString()))
				{
					showDeliveryDetail((DeliveryDetail)result);
					hideLoading();
					return;
				}

				hideLoading();

				// Closing this dialog finishes the activity, so an unrecognised error never leaves
				// the empty detail screen open.
				showServerErrorDialog(DeliveryDetailActivity.this, result.getErrorMessage(), view -> {
					finishWithAnim();
				});
			}
		});
	}

	/**
	 * Stores the response, stamps today's date and fills the summary. It then picks one of three
	 * states: unsupported carrier (message plus a search button relabelled for manual search),
	 * tracking not yet complete (waiting message, step table hidden), or tracking complete (step
	 * table rebuilt and shown, inquiry state and separator hidden).
	 */
	private void showDeliveryDetail(DeliveryDetail deliveryDetail)
	{
		// Must be assigned before showBasicInfo, which reads this field rather than the parameter.
		this.deliveryDetail = deliveryDetail;
		Date current = new Date();
		// The pattern gives a four-digit year, then a zero-padded month and day, each separated by
		// a period and a space.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy. MM. dd");
		currentDate.setText(String.format(getString(R.string.delivery_detail_current_date), dateFormat.format(current)));
		showBasicInfo();

		// Only NOT_SUPPORT_COMPANY counts as invalid here; an INVALID_INVOICE_NUMBER result falls
		// through to the tracking checks below.
		boolean isValidShipState = !deliveryDetail.getErrorCode().equals(ServerResultCode.NOT_SUPPORT_COMPANY.toString());
		if(!isValidShipState)
		{
			tvInquiryState.setText(R.string.check_not_support_company_title);
			tvDeliveryMessage.setText(R.string.check_not_support_company_content);
			TextView tvSearchButton = ButterKnife.findById(this, R.id.btn_delivery_integrated_search);
			tvSearchButton.setText(getString(R.string.manual_search));

			tvInquiryState.setVisibility(View.VISIBLE);
			vSeperator.setVisibility(View.VISIBLE);
			tlDetails.setVisibility(View.GONE);
			svBase.setVisibility(View.VISIBLE);
		}
		else
		{
			if(!deliveryDetail.isTrackingComplete())
			{
				tvInquiryState.setText(R.string.wait_connect_delivery_title);
				tvDeliveryMessage.setText(R.string.wait_connect_delivery_content);

				tvInquiryState.setVisibility(View.VISIBLE);
				vSeperator.setVisibility(View.VISIBLE);
				tlDetails.setVisibility(View.GONE);
			}
			else
			{
				showDeliverySteps(deliveryDetail.getDeliverySteps());
				tvDeliveryMessage.setText(R.string.complete_delivery_content);

				tvInquiryState.setVisibility(View.GONE);
				vSeperator.setVisibility(View.GONE);
				tlDetails.setVisibility(View.VISIBLE);
			}

			// Both tracking branches share this final step that reveals the content.
			svBase.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reads the deliveryDetail field, so it works both before any response (blank text, invoice
	 * row from shipCode) and after one.
	 */
	private void showBasicInfo()
	{
		tvCompany.setText(deliveryDetail == null ? "" : deliveryDetail.getShipCompanyName());

		// The server's invoice number wins when it is non-empty; otherwise the ship code from the
		// Intent is shown.
		if(deliveryDetail != null && deliveryDetail.getInvoiceNo() != null && !deliveryDetail.getInvoiceNo().isEmpty())
		{
			tvInvoiceNumber.setText(deliveryDetail.getInvoiceNo());
		}
		else
		{
			tvInvoiceNumber.setText(shipCode);
		}

		tvDeliveryDriver.setText(deliveryDetail == null ? "" : deliveryDetail.getDeliveryDriverContactNumber());
		tvDeliveryStatus.setText(deliveryDetail == null ? "" : deliveryDetail.getLevelString());

		// With no response yet, the location row is left as the layout set it.
		if(deliveryDetail != null)
		{
			// Once delivery is complete, the location row shows the receiver name; before that, it
			// shows where the server reports the parcel to be.
			if(deliveryDetail.isDeliveryComplete())
			{
				tvCurrentLocation.setText(deliveryDetail.getReceiverName());
			}
			else
			{
				tvCurrentLocation.setText(deliveryDetail.getWhere());
			}
		}
	}

	/**
	 * Rebuilds the step rows each time a completed result is shown, so repeated lookups do not
	 * stack duplicate rows. Steps are appended in list order; a null or empty list leaves only the
	 * fixed rows.
	 */
	private void showDeliverySteps(ArrayList<DeliveryStep> steps)
	{
		// Keep the first two rows of the table and drop previously added step rows
		if(tlDetails.getChildCount() > 2)
		{
			// Example: with 5 children, removeViews(2, 3) removes children 2 to 4 and leaves
			// children 0 and 1.
			tlDetails.removeViews(2, tlDetails.getChildCount() - 2);
		}

		if(steps != null && steps.size() > 0)
		{
			for(int i = 0; i < steps.size(); i++)
			{
				TableRow tableRow = createStepRow(steps.get(i));
				if(tableRow != null)
				{
					tlDetails.addView(tableRow);
				}
			}
		}
	}

	/**
	 * Returns null for a null step, so showDeliverySteps can skip it. Spaces in the step date
	 * become line breaks, so a date and time separated by a space take two lines in the day
	 * column. The step content goes in the vehicle-number column.
	 */
	@Nullable
	private TableRow createStepRow(DeliveryStep deliveryStep)
	{
		TableRow tableRow = null;

		if(deliveryStep != null)
		{
			tableRow = (TableRow)View.inflate(this.getApplicationContext(), R.layout.item_delivery_table_row, null);

			TextView tvDay = (TextView)tableRow.findViewById(R.id.tv_day);
			tvDay.setText(deliveryStep.getDate().replace(" ", "\n"));

			TextView tvPosition = (TextView)tableRow.findViewById(R.id.tv_position);
			tvPosition.setText(deliveryStep.getWhere());

			TextView tvVehicleNumber = (TextView)tableRow.findViewById(R.id.tv_vehicle_number);
			tvVehicleNumber.setText(deliveryStep.getContent());
		}

		return tableRow;
	}

	@Override
	protected void onResume()
	{
		// Launch-timing hook matching the one in onCreate, recorded before the superclass runs.
		AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.mypage.activity.DeliveryDetailActivity");
		super.onResume();
	}

	@Override
	protected void onStart()
	{
		AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.mypage.activity.DeliveryDetailActivity");
		super.onStart();
	}
}
