/*
 * Lets the user create a club or edit their own, gathering an icon, name, bound game, QQ group,
 * manifesto and a recruit flag. Name, QQ group and manifesto are edited in EditTextActivity_, and
 * on RESULT_OK this screen reads the new value back from prefs rather than from the result Intent.
 * The icon goes through the camera or the gallery, then ClipImageActivity_, and the cropped file's
 * path is read from prefs.localTeamIconPath. finishBtn picks updateClub or createClub by isUpdate,
 * and both send through FinderController with this activity as callback. A successful create or
 * update reply is followed by getSelfClub, whose reply saves the club through clubDataUtil and
 * closes the screen.
 */
package com.evbemex.aoe.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.tauth.Tencent;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.ActivityController;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.json.JsonBaseModel;
import com.evbemex.aoe.model.json.JsonClubData;
import com.evbemex.aoe.model.json.JsonGameData;
import com.evbemex.aoe.model.json.JsonGameModel;
import com.evbemex.aoe.model.post.PostCreateClubModel;
import com.evbemex.aoe.model.post.PostTokenIdModel;
import com.evbemex.aoe.ui.view.roundView.RoundImageView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.ClubDataUtil;
import com.evbemex.aoe.util.Prefs_;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * AndroidAnnotations generates TeamManageActivity_, which inflates this layout and injects the
 * annotated fields and extras, so the generated subclass is the one to start.
 */
@EActivity(R.layout.activity_team_manage)
public class TeamManageActivity extends BaseActivity implements
		FinderCallBack {
	@ViewById
	CustomFontTextView titleName;
	/**
	 * Text for the title bar, set in refreshUI.
	 */
	@Extra
	String title;
	/**
	 * True means edit the saved own club: fields are filled from clubDataUtil.getSelfClub and
	 * finishBtn updates. False means create.
	 */
	@Extra
	boolean isUpdate;
	/**
	 * Permission request codes, matched in onRequestPermissionsResult to resume the gallery or the
	 * camera path.
	 */
	private static final int REQUEST_STORAGE_PERMISSIONS = 1;
	private static final int REQUEST_CAMERA_PERMISSIONS = 2;
	private static String[] PERMISSIONS_STORAGE = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
	/**
	 * The camera button checks only READ_EXTERNAL_STORAGE and CAMERA, but asks for all three of
	 * these when either is missing.
	 */
	private static String[] PERMISSIONS_CAMERA = { Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
	
	/**
	 * Holds the club draft values (name, QQ group, description, game name and id, recruit flag,
	 * cropped icon path) that this screen and the editors share.
	 */
	@Pref
	 Prefs_ prefs;
	
	@Bean
	ClubDataUtil clubDataUtil;
	@Bean
	FinderController fc;
	@ViewById
	RoundImageView teamIcon;
	@ViewById
	CustomFontTextView teamName;
	@ViewById
	CustomFontTextView teamBindGame;
	@ViewById
	CustomFontTextView teamBindQQ;
	@ViewById
	CustomFontTextView teamManifesto;
	@ViewById
	CustomFontTextView platform;

	@ViewById
	ImageView allowBtn;
	/**
	 * Set in afterViews; showGameListDialog inflates its rows with it.
	 */
	private LayoutInflater inflater;
	/**
	 * Cached game list. It is filled once from the module 5 reply, and while it stays non-empty,
	 * later taps reuse it without refetching.
	 */
	private List<JsonGameData> gameDatas = new ArrayList<JsonGameData>();
	private JsonClubData clubData;
	/**
	 * Stays null until a cropped icon file exists, and createClub refuses to send while it is
	 * null.
	 */
	private File teamIconFile;

	
	/**
	 * Set only when a cropped icon was applied, and makes updateClub send the picture (module 22)
	 * instead of the no-picture update (module 36).
	 */
	private boolean updateIcon = false;// 记录用户是否更新了战队图标
	/**
	 * Request codes for the three text editors, handled in onActivityResult.
	 */
	private static final int REQUEST_CLUB_NAME = 90;
	private static final int REQUEST_CLUB_QQ = 91;
	private static final int REQUEST_CLUB_DES = 92;

	@AfterViews
	void afterViews() {
		inflater = LayoutInflater.from(this);
		refreshUI();
	}

	/**
	 * The recruit image follows prefs.clubRecruit, where only "1" shows open. In update mode the
	 * views are filled from the saved own club, so one must already be saved.
	 */
	private void refreshUI() {
		titleName.setText(title);
		if (prefs.clubRecruit().get().equals("1")) {
			allowBtn.setImageResource(R.drawable.open_btn);
		} else {
			allowBtn.setImageResource(R.drawable.close_btn);
		}
		if (isUpdate) {
			clubData = clubDataUtil.getSelfClub();
			Glide.with(this).load(clubData.getPic()).placeholder(R.drawable.default_club_list).into(teamIcon);
			teamName.setText(clubData.getName());

			teamBindGame.setText(clubData.getGame_name());
			teamBindQQ.setText(clubData.getQqgroup());

			teamManifesto.setText(clubData.getDescription());
		}
	}

	/**
	 * Photo flow: a capture or a pick result leads to the crop screen, and the crop result sets
	 * the icon.
	 */
	private static final int REQUEST_CAPTURE = 110;
	private static final int REQUEST_PICK = 111;
	private static final int REQUEST_CROP_PHOTO = 112;
	/**
	 * Kept across a recreation while the camera app is in front, so the result finds its file.
	 */
	@InstanceState
	String photoId;

	/**
	 * Shows a bottom sheet with camera, gallery and cancel choices, and dims the window to half
	 * alpha until the sheet is dismissed.
	 */
	@Click
	void teamIcon() {
		View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
		CustomFontTextView btn_camera = (CustomFontTextView) view.findViewById(R.id.btn_camera);
		CustomFontTextView btn_photo = (CustomFontTextView) view.findViewById(R.id.btn_photo);
		CustomFontTextView btn_cancel = (CustomFontTextView) view.findViewById(R.id.btn_cancel);
		final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));// 为了点击外部或者返回键时pop消失
		popupWindow.setOutsideTouchable(true);// 外部点击时可消失
		View parent = LayoutInflater.from(TeamManageActivity.this).inflate(R.layout.activity_edit_user, null);
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);// 显示在屏幕底部
		// The same params object is dimmed here and restored to alpha 1 in the dismiss listener,
		// so any way of closing the sheet undims the window.
		final WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				params.alpha = 1f;
				getWindow().setAttributes(params);
			}
		});
		btn_camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// to_camera
				popupWindow.dismiss();
				int readStoragePermission = ActivityCompat.checkSelfPermission(TeamManageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
				int cameraPermission = ActivityCompat.checkSelfPermission(TeamManageActivity.this, Manifest.permission.CAMERA);
				// The camera starts at once only if both permissions are already held. Otherwise
				// the flow continues in onRequestPermissionsResult with
				// REQUEST_CAMERA_PERMISSIONS.
				if (readStoragePermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
					getImageCamera();
				} else {
					ActivityCompat.requestPermissions(TeamManageActivity.this, PERMISSIONS_CAMERA, REQUEST_CAMERA_PERMISSIONS);
				}

			}
		});
		btn_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// to_photo
				popupWindow.dismiss();
				int readStoragePermission = ActivityCompat.checkSelfPermission(TeamManageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
				// The gallery needs only read storage. A missing grant defers getDCIM to the
				// permission result.
				if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(TeamManageActivity.this, PERMISSIONS_STORAGE, REQUEST_STORAGE_PERMISSIONS);
				} else {
					getDCIM();
				}

			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// cancel
				popupWindow.dismiss();
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Any one denied permission ends with a toast and nothing is opened. When none are denied,
		// the request code picks the gallery or the camera.
		for (int result : grantResults) {
			if(result == PackageManager.PERMISSION_DENIED){
				toast("请打开设置权限");
				return;
			}
		}
		if (requestCode == REQUEST_STORAGE_PERMISSIONS) {
			getDCIM();
		} else if (requestCode == REQUEST_CAMERA_PERMISSIONS) {
			getImageCamera();
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	private void getDCIM() {
		// The picked image's content Uri comes back under REQUEST_PICK and is passed on to the
		// crop screen.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
	}

	/**
	 * A millisecond timestamp names the output file. For example, photoId "12345" gives <external
	 * cache>/mrko12345.jpg, which onActivityResult rebuilds from the same photoId.
	 */
	public void getImageCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		photoId = String.valueOf(System.currentTimeMillis());
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getPhotoFilePath(photoId))));
		startActivityForResult(intent, REQUEST_CAPTURE);
	}

	private String getPhotoFilePath(String photoId) {
		return getExternalCacheDir().getAbsolutePath() + File.separator + "mrko" + photoId + ".jpg";
	}

	@Click
	void allowBtn() {
		// Flips the flag between "1" and "0" and saves it at once. Any value other than "1" counts
		// as closed, so the next tap stores "1". The flag is sent with the next create or update.
		if (prefs.clubRecruit().get().equals("1")) {
			allowBtn.setImageResource(R.drawable.close_btn);
			prefs.clubRecruit().put("0");
		} else {
			allowBtn.setImageResource(R.drawable.open_btn);
			prefs.clubRecruit().put("1");
		}
	}

	
   public void bindQQgroup() {
        Bundle params = new Bundle();
        params.putString("unionid", "");
        params.putString("zoneid", "");
        params.putString("signature", "");
        params.putString("union_name", "");
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mTencent.bindQQGroup( this, params);

    }
	
	@Click
	void teamNameLayout() {
		// Opens the name editor with the current text, and its result arrives under
		// REQUEST_CLUB_NAME.
		EditTextActivity_.intent(TeamManageActivity.this).title("战队名称").editType(3).content(teamName.getText().toString()).startForResult(REQUEST_CLUB_NAME);
	}

	@Click
	void bindGameLayout() {

		// The first tap fetches the list and the module 5 reply opens the dialog. If every fetched
		// game is filtered out, the list stays empty and the next tap fetches again.
		if (gameDatas == null || gameDatas.isEmpty()) {//第一次进入获取数据
			getGameDatas();
		} else {
			showGameListDialog();
		}
	}

	//显示游戏名称对话框
	private void showGameListDialog() {
		final Dialog dialog = new Dialog(TeamManageActivity.this, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_game_list);
		dialog.setCanceledOnTouchOutside(true);
		LinearLayout gameNameList = (LinearLayout) dialog.findViewById(R.id.gameNameList);
		CustomFontTextView noGameText = (CustomFontTextView) dialog.findViewById(R.id.noGameText);
		// An empty list shows only the no-game text.
		if (gameDatas.isEmpty()) {
			noGameText.setVisibility(View.VISIBLE);
		} else {//游戏列表不为空时
			View inflate;
			for (int i = 0; i < gameDatas.size(); i++) {
				final JsonGameData data = gameDatas.get(i);
				inflate = inflater.inflate(R.layout.item_text, null);
				CustomFontTextView text = (CustomFontTextView) inflate.findViewById(R.id.text);
				View line = inflate.findViewById(R.id.line);
				text.setText(data.getName() != null ? data.getName() : "");
			
				// The row whose name equals the saved game name is highlighted in orange, and the
				// others are white.
				if (prefs.clubGameName().get().equals(data.getName())) {
					text.setTextColor(getResources().getColor(R.color.orangeText));
				} else {
					text.setTextColor(getResources().getColor(R.color.whiteText));
				}
				// Only the last row shows its separator line.
				if (i == gameDatas.size() - 1) {
					line.setVisibility(View.VISIBLE);
				}

				inflate.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						teamBindGame.setText(data.getName() != null ? data.getName() : "");
						// Saves the choice into prefs. Both createClub and updateClub send
						// clubGameId from prefs, not from the text view.
						prefs.clubGameName().put(data.getName() != null ? data.getName() : "");
						prefs.clubGameId().put(String.valueOf((data.getId())));
						Logger.i("选中战队---------:"+ data.getName() + "------------" + data.getId());
						dialog.dismiss();
					}
				});

				gameNameList.addView(inflate);
			}
		}

		dialog.show();
	}

	@Click
	void bindQQLayout() {
		EditTextActivity_.intent(TeamManageActivity.this).content(teamBindQQ.getText().toString()).editType(5).title("战队QQ群").startForResult(REQUEST_CLUB_QQ);
	}

	@Click
	void manifestoLayout() {
		EditTextActivity_.intent(TeamManageActivity.this).title("战队宣言").editType(4).content(teamManifesto.getText().toString()).startForResult(REQUEST_CLUB_DES);
	}

	@Click
	void finishBtn() {
		if(isUpdate){
			updateClub();
		}else{
			createClub();
		}
	}

	//更新战队资料
	private void updateClub() {
		if (!AndroidUtil.isNetworkConnected(TeamManageActivity.this)) {
			toast("网络连接异常");
			return;
		}else{
			// Every field of the update is taken from prefs, not from the views on screen.
			PostCreateClubModel updateClubModel = new PostCreateClubModel();
			updateClubModel.apptoken = prefs.apptoken().get();
			updateClubModel.device_id = prefs.device_id().get();

			updateClubModel.name = prefs.clubName().get();
			updateClubModel.description = prefs.clubDescription().get();
			updateClubModel.game_id = prefs.clubGameId().get();
			updateClubModel.recruit = prefs.clubRecruit().get();
			updateClubModel.qqgroup = prefs.clubQQGroup().get();
			// With a new icon the cropped file at prefs.localTeamIconPath is uploaded through
			// module 22. Without one, module 36 sends only the fields.
			if (updateIcon) {//更新过队标
				startProgressDialog(TeamManageActivity.this);
				//更新战队队标
				String cropImagePath =  prefs.localTeamIconPath().get();
				teamIconFile = new File(cropImagePath);
				Logger.i("----1------更新数据模型----" + new Gson().toJson(updateClubModel));
				fc.getFinder(22).updateClub(updateClubModel, teamIconFile, this);
			} else {
				startProgressDialog(TeamManageActivity.this);
				Logger.i("----2------更新数据模型----" + new Gson().toJson(updateClubModel));
				fc.getFinder(36).updateClubNoPic(updateClubModel, this);
			}
		}
	}

	//创建战队
	private void createClub() {
		if (!AndroidUtil.isNetworkConnected(TeamManageActivity.this)) {
			toast("网络连接异常");
			return;
		}
		// Checks run in this order: icon, name, game, QQ group, manifesto. The first one that
		// fails shows a toast and stops the send.
		if (teamIconFile == null) {
			toast("战队标志不能为空");
			return;
		}
		if(TextUtils.isEmpty(teamName.getText().toString())){
			toast("战队名称不能为空");
			return;
		}
		if(TextUtils.isEmpty(teamBindGame.getText().toString())){
			toast("绑定游戏不能为空");
			return;
		}
		if(TextUtils.isEmpty(teamBindQQ.getText().toString())){
			toast("战队QQ群不能为空");
			return;
		}
		
		if(TextUtils.isEmpty(teamManifesto.getText().toString())){
			toast("战队宣言不能为空");
			return;
		}
		// Name, QQ group and manifesto come from the views, while the game id and recruit flag
		// come from prefs.
		PostCreateClubModel createClubModel = new PostCreateClubModel();
		createClubModel.name = teamName.getText().toString();
		createClubModel.game_id = prefs.clubGameId().get();
		createClubModel.qqgroup =teamBindQQ.getText().toString();
		createClubModel.recruit = prefs.clubRecruit().get();
		createClubModel.apptoken = prefs.apptoken().get();
		createClubModel.device_id = prefs.device_id().get();
		createClubModel.description = teamManifesto.getText().toString();
		startProgressDialog(TeamManageActivity.this);
		// A success reply is handled by case 6 of onFindDataCallBack, which goes on to fetch the
		// club while the progress dialog stays open.
		fc.getFinder(6).createClub(createClubModel, teamIconFile, this);

	}

	private void getGameDatas() {
		if (!AndroidUtil.isNetworkConnected(TeamManageActivity.this)) {
			toast(R.string.internet_error);
			return;
		}
		startProgressDialog(TeamManageActivity.this);
		fc.getFinder(5).getDataMethod(this);

	}

	@Click
	void titleLeftLayout() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For the three text editors, only RESULT_OK updates a view, and the value is read from
		// prefs.
		switch (requestCode) {
		case REQUEST_CLUB_NAME:// 修改战队名称
			System.out.println(requestCode + "?" + resultCode);
			if (resultCode == RESULT_OK) {
				teamName.setText(prefs.clubName().get());
			}
			break;
		case REQUEST_CLUB_QQ://更新战队QQ群
			if (resultCode == RESULT_OK) {
				teamBindQQ.setText(prefs.clubQQGroup().get());
			}
			break;
		case REQUEST_CLUB_DES://更新战队宣言

			if (resultCode == RESULT_OK) {
				teamManifesto.setText(prefs.clubDescription().get());
			}
			break;
		case REQUEST_CAPTURE:// 拍照
			if (resultCode == RESULT_OK) {
				// Rebuilds the path the camera wrote to from the restored photoId.
				gotoClipActivity(Uri.fromFile(new File(getPhotoFilePath(photoId))));
			}
			break;
		case REQUEST_PICK:// 从相册选择图片
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				gotoClipActivity(uri);
			}
			break;
		case REQUEST_CROP_PHOTO:// 图片裁剪界面
			if (resultCode == RESULT_OK) {

				// A non-null result Uri only acts as a signal, because the file is found through
				// prefs.localTeamIconPath. The icon and updateIcon change only if that file
				// exists.
				Uri uri = data.getData();
				if (uri != null) {
					
					String cropImagePath = prefs.localTeamIconPath().get();
					Logger.i("cropImagePath--------" + cropImagePath);
			

					teamIconFile = new File(cropImagePath);
					if (teamIconFile.exists()) { //战队标志文件
						Bitmap bitmap = AndroidUtil.turnToBitmap(cropImagePath);
						teamIcon.setImageBitmap(bitmap);
						updateIcon = true;
					}
				}
			}
			break;
		}
	}

	/**
	 * A null Uri opens nothing. The isClub extra is passed to the crop screen, and its result
	 * arrives under REQUEST_CROP_PHOTO.
	 */
	public void gotoClipActivity(Uri uri) {
		if (uri == null) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, ClipImageActivity_.class);
		intent.setData(uri);
		Logger.i("clip--------------------------------" + uri.getPath());
		intent.putExtra("isClub", true);
		startActivityForResult(intent, REQUEST_CROP_PHOTO);
	}

	/**
	 * 获取本人当前的战队信息
	 */
	private void getSelfClub() {
		if (!AndroidUtil.isNetworkConnected(this)) {
			toast("网络连接异常");
			return;
		}
		PostTokenIdModel mClubModel = new PostTokenIdModel();
		mClubModel.apptoken = prefs.apptoken().get();
		mClubModel.device_id = prefs.device_id().get();
		fc.getFinder(9).getSelfClub(mClubModel, TeamManageActivity.this);
	}

	@Override
	public void onFindDataCallBack(int moduleNo, Object obj) {
		switch (moduleNo) {
		case 5://获取游戏列表
			stopProgressDialog();
			JsonGameModel jsonGameModel = (JsonGameModel) obj;
			
			if (jsonGameModel == null || jsonGameModel.getData() == null) {
				toast(jsonGameModel != null && jsonGameModel.getInfo() != null ? jsonGameModel.getInfo() : "暂无游戏数据");
				return;
			}
			for (int i = 0; i < jsonGameModel.getData().size(); i++) {
				JsonGameData data = jsonGameModel.getData().get(i);
				// Games with id 0 or less are dropped. For example, ids 0, 3 and 7 leave 3 and 7
				// in the list.
				if (data.getId() > 0) {
					gameDatas.add(data);
				}
			}
			showGameListDialog();
			break;
		case 6://创建战队成功获取战队信息
			getSelfClub();
			break;
		case 9:
			System.out.println("ok::::");
			stopProgressDialog();
			JsonBaseModel baseModel = (JsonBaseModel) obj;
			if (baseModel != null && baseModel.getData() != null
					&& baseModel.getData().getClub() != null) {
				//保存战队数据
				clubDataUtil.saveSelfClub(baseModel.getData().getClub());
				// After a create, opens MemberClubActivity_, finishes, and removes MyTeamActivity_
				// and JoinClubActivity_ from ActivityController. After an update, it only
				// finishes.
				if (!isUpdate) {// 转到另一个界面
					MemberClubActivity_.intent(this).start();
					finish();
					ActivityController.removeActivity(MyTeamActivity_.class.getName());
					ActivityController. removeActivity(JoinClubActivity_.class.getName());
				} else {// 只是更新信息,直接返回
					finish();
				}
			}
			break;

		case 22:
			getSelfClub();
			// Sets a shared flag so that other screens reload club data.
			DataMemoryInstance.getInstance().setChangeClubInfo(true);//标记俱乐部信息修改，返回刷新数据
			break;
			// Does the same as case 22 and then runs into default, which only breaks.
			case 36:
			getSelfClub();
			DataMemoryInstance.getInstance().setChangeClubInfo(true);//标记俱乐部信息修改，返回刷新数据
		default:
			break;
		}
	}

	/**
	 * 请求失败
	 */
	@Override
	public void onFailedCallBack(int moduleNo, Object obj) {
		// Each failure payload is cast to JsonBaseModel whatever the module.
		JsonBaseModel baseModel = (JsonBaseModel) obj;
		switch (moduleNo) {
		case 5:
			stopProgressDialog();
			toast("获取游戏列表失败");
			break;
		case 6:
				stopProgressDialog();
			if (baseModel != null && baseModel.getInfo() != null) {
				toast(baseModel.getInfo());
			} else {
				toast("创建战队失败！");
			}
			break;
		case 9:
			System.out.println((baseModel != null ? baseModel.getInfo() : null) + "::::");
			stopProgressDialog();
			if (baseModel != null && baseModel.getInfo() != null) {
				toast(baseModel.getInfo());
			} else {
				toast("创建战队成功，获取战队信息失败！");
			}
			break;
		case 22:
		case 36:
			stopProgressDialog();
			if (baseModel != null && baseModel.getInfo() != null) {
				// A code of "100500" shows a dialog asking the user to change at least one club
				// field. Any other code with info shows that info as a toast.
				if (baseModel.getCode().equals("100500")) {
					AlertDialog alertDialog = new AlertDialog.Builder(this)
							.setMessage("请修改至少一项战队信息内容。").setPositiveButton("知道了", null).setCancelable(true).create();
					alertDialog.show();
				} else {
					toast(baseModel.getInfo());
				}
			} else {
				toast("更新战队信息失败！");
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Nothing runs when a request finishes.
	 */
	@Override
	public void onFinderFinishedCallBack(int moduleNo, Object obj) {

	}



}
