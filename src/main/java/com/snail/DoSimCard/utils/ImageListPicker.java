/*
 * Runs image picking from the camera or the album for a fixed number of indexed slots and hands
 * each result back as a scaled Bitmap through Callback. onAction selects a slot and starts a pick,
 * which sets mCurrentFileModel. The host must forward its results to onActivityResult. There, a
 * single-thread executor runs fixFileModel to move the pick into the slot, compressing it if a
 * SmallSize is set. A Handler then runs showPhoto on the thread that built the picker. Files the
 * picker created are deleted when replaced, on cancel, and in onDestroy unless disabled. Slot
 * state survives recreation through onSaveInstanceState and onRestoreInstanceState.
 */
package com.snail.DoSimCard.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.config.Constant;
import com.snail.DoSimCard.ui.widget.ImagePickOptionDialog;
import com.snail.DoSimCard.utils.image.OutputDecorate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageListPicker {

    /** 无SD卡 */
    private static final int CODE_NO_SDCARD = -2;
    /**
     * Reason codes passed to Callback.cancel. CODE_NO_SDCARD is also sent when the camera output
     * file could not be created.
     */
    private static final int CODE_CANCEL = -1;

    /**
     * Used both as startActivityForResult request codes and as the FileModel.action value that
     * records where a slot's image came from.
     */
    public final static int FLAG_FROM_ALBUM = 0x3ff;                 //相册选择标志
    public final static int FLAG_FROM_CAMERA = 0x400;                //拍照选择标志

    private static final String PHOTO_PATH = "photo_path";

    /**
     * Bundle keys written by onSaveInstanceState and read back by onRestoreInstanceState.
     */
    public static final String IMAGE_LIST = "image_list";
    public static final String SMALL_SIZE = "small_size";
    public static final String CURRENT_INDEX = "current_index";
    public static final String CURRENT_FILE_MODEL = "current_file_model";
    public static final String DELETE_IF_DESTROY = "delete_if_destroy";
    private static final String APP_IMAGE_PARENT_PATH = Constant.APP_IMAGE_PARENT_PATH;

    /**
     * One entry per slot, pre-filled with empty paths by the constructor. An index at or beyond
     * the slot count fails in fixFileModel and in the handler.
     */
    private ArrayList<FileModel> mFilePathList = new ArrayList<>(3);
    private Fragment mFragment;
    private Activity mActivity;
    private Callback mCallback;
    private OutputDecorate mOutputDecorate;
    private int mCurrentIndex;
    /**
     * The pick in progress. Its action and target path are set before the picker launches, then
     * moved into the current slot and reset by fixFileModel.
     */
    private FileModel mCurrentFileModel;
    private boolean mIfDeleteImageOnDestroy = true;

    private ExecutorService mExecutorService;

    /**
     * When non-null, each pick is recompressed to these dimensions and the copy replaces the slot
     * path. Copies made this way also count as files to delete.
     */
    private SmallSize mSmallSize;

    private static final int DENSITY = 6;

    private Handler mShowPhotoHandler;

    public ImageListPicker (Activity activity, Callback callback, int count){
        mActivity = activity;
        mCallback = callback;
        // The no-argument Handler binds to the constructing thread's Looper, so the picker must be
        // built on a thread that has one. handleMessage ignores msg.what and always shows the slot
        // at mCurrentIndex.
        mShowPhotoHandler = new Handler(){
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                showPhoto(mFilePathList.get(mCurrentIndex).filePath);
            }
        };
        mExecutorService = Executors.newSingleThreadExecutor();
        for (int i = 0; i < count; i++){
            FileModel fileModel = new FileModel();
            fileModel.filePath = "";
            mFilePathList.add(fileModel);
        }
    }

    public ImageListPicker (Activity activity, Fragment fragment, Callback callback, int count){
        this(activity, callback, count);
        mFragment = fragment;
    }

    /**
     * Sets fixed reference dimensions, which turns compression on for later picks.
     */
    public void produceSmallSize(){
        mSmallSize = new SmallSize();

        int referenceWidth = 1566;
        int referenceHeight = 2094;

        mSmallSize.width = referenceWidth;
        mSmallSize.height = referenceHeight;
    }

    private int produceShowWidth() {
        // Display decoding uses a third of the small size, for example 1566 / 3 = 522 wide and
        // 2094 / 3 = 698 high. The same numbers apply when no size is set.
        return mSmallSize != null ? (int)((1.0f*mSmallSize.width)/3) : (1566 / 3);
    }

    private int produceShowHeight() {
        return  mSmallSize != null ? (int)((1.0f*mSmallSize.height)/3) : (2094 / 3);
    }

    public void setOutputDecorate(OutputDecorate outputDecorate){
        mOutputDecorate = outputDecorate;
    }

    public   void setSmallSize(SmallSize smallSize) {
        mSmallSize = smallSize;
    }

    /**
     * The index is stored before dispatch so the eventual result lands in that slot. An
     * unrecognised action only changes the index.
     */
    public void onAction(int action, int index) {
        this.setCurrentIndex(index);
        if (PickAction.ALL == action) {
            showOptionDialog();
        } else if (PickAction.CAMERA == action) {
            onCamera();
        } else if (PickAction.ALBUM == action) {
            onAlbum();
        }
    }

    private void showOptionDialog() {
        new ImagePickOptionDialog(mActivity, new ImagePickOptionDialog.ItemClickListener() {
            @Override
            public void onCamera() {
                ImageListPicker.this.onCamera();
            }

            @Override
            public void onAlbum() {
                ImageListPicker.this.onAlbum();
            }

            @Override
            public void onCancel() {
                if (mCallback != null){
                    mCallback.cancel(CODE_CANCEL);
                }
            }
        }).show();
    }

    public void setIfDeleteImageOnDestroy(boolean ifDeleteImageOnDestroy){
        mIfDeleteImageOnDestroy = ifDeleteImageOnDestroy;
    }

    public int getCurrentIndex(){
        return mCurrentIndex;
    }

    public void setCurrentIndex(int index){
        mCurrentIndex = index;
    }

    /**
     * Only the upper bound is checked. An index past the last slot returns null.
     */
    public String getImagePath(int index){
        if (index >= mFilePathList.size()) return null;
        return mFilePathList.get(index).filePath;
    }

    /**
     * Returns the live list, so changes made by the caller affect the picker.
     */
    public List<FileModel> getFilePathList(){
        return mFilePathList;
    }

    private void onCamera(){
        initCurrentFileModel(FLAG_FROM_CAMERA);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A missing SD card or an empty camera path both end in cancel(CODE_NO_SDCARD) without
        // launching the camera.
        if (hasSdcard() && !TextUtils.isEmpty(mCurrentFileModel.filePath)) {
            // The camera writes the full image to this file. The camera branch of onActivityResult
            // therefore ignores the returned intent and uses the stored path.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCurrentFileModel.filePath)));
            if (mFragment != null) {
                mFragment.startActivityForResult(intent, FLAG_FROM_CAMERA);
            } else {
                mActivity.startActivityForResult(intent, FLAG_FROM_CAMERA);
            }
        } else {
            if (mCallback != null){
                mCallback.cancel(CODE_NO_SDCARD);
            }
        }
    }

    private void onAlbum(){
        initCurrentFileModel(FLAG_FROM_ALBUM);
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Any failure to start the picker, for example when no app handles the pick intent, shows
        // a toast. No Callback method is called in that case.
        try {
            if (mFragment != null) {
                mFragment.startActivityForResult(intent, FLAG_FROM_ALBUM);
            } else {
                mActivity.startActivityForResult(intent, FLAG_FROM_ALBUM);
            }
        }catch (Throwable e) {
            ToastUtils.showLong(R.string.no_album);
        }
    }

    /**
     * The same model object is reused. A camera pick gets a fresh timestamped file, while an album
     * pick leaves the path blank until the result resolves it.
     */
    private void initCurrentFileModel(int flag) {
        if (mCurrentFileModel == null){
            mCurrentFileModel = new FileModel();
        }
        mCurrentFileModel.action = flag;
        if (flag == FLAG_FROM_CAMERA) {
            File file = FileUtils.createFileWithTime(APP_IMAGE_PARENT_PATH);
            mCurrentFileModel.filePath = file != null ? file.getAbsolutePath() : "";
        } else if (flag == FLAG_FROM_ALBUM) {
            mCurrentFileModel.filePath = "";
        }
    }

    public void deleteImages(){
        for (int i = 0, size = mFilePathList.size();i < size; i++){
            FileModel fileModel = mFilePathList.get(i);
            // Only app-owned files are removed: camera captures, or any slot when SmallSize is
            // set, since those paths are compressed copies. Album originals are kept when no
            // SmallSize is set.
            if (fileModel != null && !TextUtils.isEmpty(fileModel.filePath)
                    && (fileModel.action == FLAG_FROM_CAMERA || mSmallSize != null)){
                PictureUtil.deleteTempFile(fileModel.filePath);
            }
        }
    }

    private boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    }

    /**
     * 处理选择的图片
     */
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Both branches rely on mCurrentFileModel as it was set when the pick launched, or as
        // restored after recreation.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FLAG_FROM_ALBUM:
                    if(data != null) {
                        // Path resolution and compression run off the calling thread.
                        // sendHandlerMsg then returns control to the Handler's thread for display.
                        mExecutorService.execute(new Runnable() {
                            @Override
                            public void run() {
                                mCurrentFileModel.filePath = PictureUtil.getRealFilePath(DoSimCardApp.getContext(), data.getData());
                                fixFileModel();
                                sendHandlerMsg(FLAG_FROM_ALBUM);
                            }
                        });
                    } else {
                        ToastUtils.showLong(R.string.pic_save_error);
                    }
                    break;
                case FLAG_FROM_CAMERA:
                    mExecutorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            fixFileModel();
                            sendHandlerMsg(FLAG_FROM_CAMERA);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        else if(resultCode == Activity.RESULT_CANCELED){
            // Only a cancelled camera pick leaves a file behind, which is the empty output file
            // created before launch. It is removed and the path cleared.
            if (requestCode == FLAG_FROM_CAMERA && mCurrentFileModel != null
                    && !TextUtils.isEmpty(mCurrentFileModel.filePath)){
                PictureUtil.deleteTempFile(mCurrentFileModel.filePath);
                mCurrentFileModel.filePath = "";
            }
            if (mCallback != null){
                mCallback.cancel(CODE_CANCEL);
            }
        }
    }

    /**
     * Before overwriting the slot, it deletes the slot's previous file if the picker owns it and
     * it differs from the new path.
     */
    private synchronized void fixFileModel() {
        FileModel nowFile = mFilePathList.get(mCurrentIndex);
        if ((nowFile.action == FLAG_FROM_CAMERA || mSmallSize != null) && !TextUtils.isEmpty(nowFile.filePath)
                && !nowFile.filePath.equals(mCurrentFileModel.filePath)) {
            PictureUtil.deleteTempFile(nowFile.filePath);
        }
        nowFile.action = mCurrentFileModel.action;
        nowFile.filePath = mCurrentFileModel.filePath;
        // For example, a camera capture at path A compressed to path B deletes A and stores B. An
        // album original is never deleted here, only replaced by its copy.
        if (mSmallSize != null) {
            String smallPath = save(nowFile.filePath);
            if (nowFile.action == FLAG_FROM_CAMERA && !smallPath.equals(nowFile.filePath)) {
                PictureUtil.deleteTempFile(nowFile.filePath);
            }
            nowFile.filePath = smallPath;
        }
        // Reset so the next pick starts blank and a late result does not reuse this path.
        mCurrentFileModel.action = 0;
        mCurrentFileModel.filePath = "";
    }

    /**
     * Requires mSmallSize to be set, because its fields are read without a null check.
     */
    public String save(String path) {
        return PictureUtil.saveCompress(path, APP_IMAGE_PARENT_PATH, mSmallSize.width, mSmallSize.height);
    }

    private void sendHandlerMsg(int flag) {
        Message message = mShowPhotoHandler.obtainMessage();
        message.what = flag;
        mShowPhotoHandler.sendMessage(message);
    }

    private void showPhoto(String path) {
        try {
            File file = new File(path);
            // Missing files, and files of 100 bytes or less, produce no callback at all. Decoding
            // errors are only logged.
            if (file.isFile() && file.exists() && file.length() > 100) {
                if (mCallback != null) {
                    Bitmap bitmap = PictureUtil.getSmallBitmap(path, produceShowWidth(), produceShowHeight());
                    if (mOutputDecorate != null) {
                        bitmap = mOutputDecorate.decorate(bitmap);
                    }
                    mCallback.success(bitmap, getCurrentIndex());
                }
            }
        } catch (Exception e) {
            Logger.e("ImageListPicker", "exception", e);
        }
    }

    public void onDestroy(){
        if (mIfDeleteImageOnDestroy){
            deleteImages();
        }
        // Slot files are deleted before the executor stops. shutdown lets already-queued work
        // finish.
        mExecutorService.shutdown();
    }

    public void onSaveInstanceState(Bundle outState){
        outState.putParcelableArrayList(IMAGE_LIST, mFilePathList);
        if (mSmallSize != null){
            outState.putParcelable(SMALL_SIZE, mSmallSize);
        }
        outState.putInt(CURRENT_INDEX, mCurrentIndex);
        // Saving the in-progress model keeps the camera output path across activity recreation
        // while the camera app is in front.
        outState.putParcelable(CURRENT_FILE_MODEL, mCurrentFileModel);
        outState.putBoolean(DELETE_IF_DESTROY, mIfDeleteImageOnDestroy);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState){
        if (savedInstanceState == null) return;
        List<FileModel> fileModels =  savedInstanceState.getParcelableArrayList(IMAGE_LIST);
        // Slots are replaced only when a non-empty list was saved. Otherwise the constructor's
        // empty slots stay.
        if (!(fileModels == null || fileModels.isEmpty())){
            if (mFilePathList != null){
                mFilePathList.clear();
            } else {
                mFilePathList = new ArrayList<>(3);
            }
            mFilePathList.addAll(fileModels);
        }
        SmallSize smallSize = savedInstanceState.getParcelable(SMALL_SIZE);
        if (smallSize != null){
            mSmallSize = smallSize;
        }
        mCurrentIndex = savedInstanceState.getInt(CURRENT_INDEX, 0);
        // May restore null. initCurrentFileModel creates a fresh model on the next pick.
        mCurrentFileModel = savedInstanceState.getParcelable(CURRENT_FILE_MODEL);
        mIfDeleteImageOnDestroy = savedInstanceState.getBoolean(DELETE_IF_DESTROY, true);
    }

    /**
     * Lets a host route only the picker's request codes to onActivityResult.
     */
    public static boolean isImagePicker(int requestCode){
        return requestCode == FLAG_FROM_ALBUM || requestCode == FLAG_FROM_CAMERA;
    }

    /**
     * Action values accepted by onAction. ALL opens the camera-or-album dialog.
     */
    public class PickAction{
        public static final int CAMERA = 1;
        public static final int ALBUM = 2;
        public static final int ALL = 3;
    }

    /**
     * A slot's image path plus the FLAG_* action it came from, which decides whether the picker
     * may delete the file.
     */
    public static class FileModel implements Parcelable {
        public String filePath;
        public int action;

        public FileModel(){

        }

        /**
         * Fields are read in the same order writeToParcel writes them: path, then action.
         */
        protected FileModel(Parcel in) {
            filePath = in.readString();
            action = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(filePath);
            dest.writeInt(action);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FileModel> CREATOR = new Creator<FileModel>() {
            @Override
            public FileModel createFromParcel(Parcel in) {
                return new FileModel(in);
            }

            @Override
            public FileModel[] newArray(int size) {
                return new FileModel[size];
            }
        };
    }

    /**
     * cancel receives CODE_CANCEL or CODE_NO_SDCARD. success receives the decoded and optionally
     * decorated bitmap with its slot index.
     */
    public interface Callback{
        void cancel(int reason);

        void success(Bitmap bitmap, int index);
    }

    /**
     * Target width and height for recompression, saved and restored with the picker state.
     */
    public static class SmallSize implements Parcelable {
        public int width;
        public int height;

        protected SmallSize() {
        }

        protected SmallSize(Parcel in) {
            width = in.readInt();
            height = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(width);
            dest.writeInt(height);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SmallSize> CREATOR = new Creator<SmallSize>() {
            @Override
            public SmallSize createFromParcel(Parcel in) {
                return new SmallSize(in);
            }

            @Override
            public SmallSize[] newArray(int size) {
                return new SmallSize[size];
            }
        };
    }
}
