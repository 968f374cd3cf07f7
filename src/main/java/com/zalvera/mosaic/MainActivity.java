/*
 * Runs one screen that loads a picture from the camera or the gallery into a MosaicView, lets a
 * seek bar set the mosaic block size, and saves the result to the device's media store. Picked
 * images come back through onActivityResult, which decodes the file and hands the bitmap to the
 * view. Saving runs on a worker thread and reports back through one shared callback whose success
 * field is written before the callback is posted to the UI thread. Immersive full-screen mode is
 * set again on each resume and on each touch-down.
 */
package com.zalvera.mosaic;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.zalvera.mosaic.processor.DefaultMosaicProcessor;
import com.zalvera.mosaic.widgets.AnimationLayer;
import com.zalvera.mosaic.widgets.MosaicView;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

public class MainActivity extends BaseActivity implements OnClickListener{

	/**
	 * The bar and the view both start at 10, and the bar's range is 0 to 50, so 0 can also reach
	 * the view.
	 */
	private final int defalt_block_size = 10;
	private final int max_block_size = 50;
	/**
	 * These request codes tell onActivityResult which launched activity is returning.
	 */
	private final int RESULT_TAKE_PHOTO = 1001;
	private final int RESULT_LOAD_FROM_PHOTO_GALLERY = 1002; 
	
	private MosaicView mosaicView;
	private SeekBar mosaicBlockSizeSeek;
	/**
	 * The label follows the thumb on every change, but the view's block size is set only once,
	 * when the drag ends.
	 */
	private OnSeekBarChangeListener mosaicBlockSizeSeekListener = new OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			//set block size;
			mosaicView.setMosaicBlockSize(seekBar.getProgress());
			updateBlockSizeTextView();
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			updateBlockSizeTextView();
		}
	};
	private TextView mosaicBlockSizeTv;
	private View mosaicEmptyView;
	private ProgressDialog progressDialog;
	
	private AnimationLayer colorPickerLayer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		mosaicView = findViewById(R.id.mosaic_imageview);
		mosaicBlockSizeSeek = findViewById(R.id.mosaic_block_size_seek);
		mosaicBlockSizeSeek.setMax(max_block_size);
		// Progress is set before the listener is attached, so onProgressChanged cannot run here
		// while mosaicBlockSizeTv is still null.
		mosaicBlockSizeSeek.setProgress(defalt_block_size);
		mosaicBlockSizeSeek.setOnSeekBarChangeListener(mosaicBlockSizeSeekListener);
		
		mosaicBlockSizeTv = findViewById(R.id.mosaic_block_size);
		updateBlockSizeTextView();
		mosaicEmptyView = findViewById(R.id.mosaic_empty_icon);
		
		// This is set by hand because the setProgress call above fired no listener.
		mosaicView.setMosaicBlockSize(defalt_block_size);
		
		mosaicView.setMosaicProcessor(new DefaultMosaicProcessor());
		
		colorPickerLayer = findViewById(R.id.color_picker_layer);
		colorPickerLayer.setVisibility(View.GONE);
		
		initNav();
		// Asks the Umeng update agent to check for updates on any network, not only Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkFullScreen();
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void checkFullScreen() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE);
		}
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each new touch puts back the full-screen flags in case a swipe revealed the system bars.
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			checkFullScreen();
		}
		return super.dispatchTouchEvent(ev);
	}
	
	private void initNav() {
		findViewById(R.id.nav_load_img).setOnClickListener(this);
		findViewById(R.id.nav_load_from_camera).setOnClickListener(this);
		findViewById(R.id.nav_clear_effact).setOnClickListener(this);
		findViewById(R.id.nav_save_result).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.nav_load_img:
			startGallerySelectImage();
			break;
		case R.id.nav_load_from_camera:
			startTakePhoto();
			break;
		case R.id.nav_clear_effact:
			mosaicView.clearEffact();
			break;
		case R.id.nav_save_result:
			// Saving is skipped when the view has no effect bitmap yet; the bitmap is fetched
			// again on the worker thread.
			if(mosaicView.getEffactBitmap() != null){
				showProgressDialog();
				new Thread(){
					public void run() {
						try{
							// The result is stored on the shared callback before runOnUiThread, so
							// the UI-thread run reads this save's outcome; any exception counts as
							// failure.
							mSavePhotoResultCallback.success = addBitmapToAlbum(mosaicView.getEffactBitmap());
						}catch(Exception e){
							mSavePhotoResultCallback.success = false;
							e.printStackTrace();
						}
						runOnUiThread(mSavePhotoResultCallback);
					};
				}.start();
			}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The result code is not read. For the camera, the fixed file was deleted before launch,
		// so file.exists() is what tells a capture from a cancel.
		File file = null;
		
		switch (requestCode) {
		case RESULT_TAKE_PHOTO:
			//解析图片
			file = getTakePhotoFile();
			break;
		case RESULT_LOAD_FROM_PHOTO_GALLERY:
			if(data != null){
				String path = getFilePathFromImageUri(data.getData());
				if(path != null && path.length() > 0){
					file = new File(path);
				}
			}
			break;
		}
		if(file != null && file.exists()){
			Bitmap bitmap = null;
			try{
				// The full-size file is decoded. If it runs out of memory, the partial bitmap is
				// recycled, the view is cleared and the empty icon is shown again.
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				mosaicView.setBitmap(bitmap);
				mosaicEmptyView.setVisibility(View.INVISIBLE);
			}catch(OutOfMemoryError e){
				if(bitmap != null && !bitmap.isRecycled()){
					bitmap.recycle();
				}
				mosaicView.setBitmap(null);
				System.gc();
				mosaicEmptyView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Queries the provider for the DATA column and returns the first row's value. It returns null
	 * when the uri is null, the column is absent or there are no rows.
	 */
	private String getFilePathFromImageUri(Uri uri) {
		String path = null;
		if(uri != null){
			ContentResolver cr = getContentResolver();
			Cursor c = cr.query(uri, null, null, null, null);
			int ci = c.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			if(ci > -1){
				if(c.moveToFirst()){
					path = c.getString(ci);
				}
			}
			c.close();
		}
		return path;
	}

	/**
	 * Needs mounted external storage. The camera writes its full image to the fixed file passed as
	 * EXTRA_OUTPUT. Any exception is printed and nothing is launched.
	 */
	private void startTakePhoto() {
		if(! Utils.isSDCardMounted()){
			Utils.toast(this, R.string.no_sd_card_hint);
		}else{
			try {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				File file = getTakePhotoFile();
				if(file.exists()){
					file.delete();
				}
				Uri outUri = Uri.fromFile(file);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
				startActivityForResult(intent, RESULT_TAKE_PHOTO);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void startGallerySelectImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK);
		startActivityForResult(intent, RESULT_LOAD_FROM_PHOTO_GALLERY);
	}

	/**
	 * Creates the app folder if needed and always uses the same file name, so each capture
	 * overwrites the last. It returns null only if an exception was caught.
	 */
	private File getTakePhotoFile() {
		File file = null;
		try {
			File dir = new File(CommonParams.APP_ROOT_DIR);
			if(! dir.exists()){
				dir.mkdirs();
			}
			file = new File(dir, "mosaic_take_photo.src");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}
	
	
	/**
	 * Shows the bar's current progress followed by "px", for example "10px".
	 */
	private void updateBlockSizeTextView(){
		mosaicBlockSizeTv.setText(mosaicBlockSizeSeek.getProgress() + "px");
	}
	
	/**
	 * Runs on the save worker thread. It returns false if insertImage gives no URI or the path
	 * can't be resolved. Otherwise it updates the inserted row with a timestamp, type, orientation
	 * 0 and the file path.
	 */
	private boolean addBitmapToAlbum(Bitmap bm) {//将图片视为图库中的图片或更新已有图片
        String saveImgUrl = MediaStore.Images.Media.insertImage(
                getContentResolver(), bm, "", "");// 将bitmap存入相册的函数,返回图片URI

        if (null != saveImgUrl) {//若URI为null则证明存入失败
        } else {
        	return false;
        }

        final String imgPath = getFilePathFromImageUri(Uri.parse(saveImgUrl));//获取存入相册的图片路径
        if (null == imgPath) {//并非所有情况下无法通过URI得到文件路径
        	return false;
        }

        final ContentResolver resolver = getContentResolver();
        final ContentValues values = new ContentValues(4);

        long dateTaken = System.currentTimeMillis();//图片标题，添加时间，类型等参数
        values.put(Images.Media.DATE_TAKEN, dateTaken);
        values.put(Images.Media.MIME_TYPE, "image/jpeg");
        values.put(Images.Media.ORIENTATION, 0);
        values.put(Images.Media.DATA, imgPath);
        // Completes the row that insertImage added with the current time and a JPEG type.
        resolver.update(Uri.parse(saveImgUrl), values, null, null);//将文件参数写入相册
        return true;
    }
	
	/**
	 * The dialog is built lazily on first use and reused for later saves.
	 */
	private void showProgressDialog(){
		if(progressDialog == null){
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.show();
	}
	
	private void dismissPogressDialog(){
		if(progressDialog != null){
			progressDialog.dismiss();
		}
	}
	
	/**
	 * One instance serves every save; the worker writes success and the UI thread reads it.
	 */
	private SavePhotoResultCallback mSavePhotoResultCallback = new SavePhotoResultCallback();
	
	private class SavePhotoResultCallback implements Runnable {
		
		public boolean success;
		
		@Override
		public void run() {
			dismissPogressDialog();
			if(success){
				Utils.toast(MainActivity.this, R.string.save_to_gallery_success);
			}else{
				Utils.toast(MainActivity.this, R.string.save_to_gallery_failed);
			}
		}
		
	}
}
