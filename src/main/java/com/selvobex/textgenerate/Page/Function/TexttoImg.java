/*
 * Turns typed text into an image and saves it, either to the gallery or as a stored record. init
 * and clickop attach listeners that only copy user choices into fields: text color, background
 * color or cropped picture, text size, style index, width, height and shape. Generate reads those
 * fields at click time, passes them to TextImgSDK, and shows the result with the chosen shape. The
 * title bar menu and the back key both run saveop, which builds the image again on a background
 * thread, shapes it, saves it and finishes the activity. A background picture is cropped with the
 * width and height in force when it is picked, so later size edits do not re-crop it.
 */
package com.selvobex.textgenerate.Page.Function;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chu.mylibrary.CustomView.MyImgView;
import com.chu.mylibrary.CustomView.MySpinnerView;
import com.chu.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.chu.mylibrary.Utils01.TimeUtils;
import com.chu.wa.TextImgSDK;
import com.selvobex.textgenerate.AD.ADSDK;
import com.selvobex.textgenerate.Customview.MyEditView;
import com.selvobex.textgenerate.Enity.Tiles_Data;
import com.selvobex.textgenerate.Handle.HandleData;
import com.selvobex.textgenerate.R;
import com.selvobex.textgenerate.TextGenrateApplication;
import com.selvobex.textgenerate.Utils.BaseActivity;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yycolorpickerlibrary.Core.YYColorPickerSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for the generate and text size buttons, and as the title bar listener
 * for back and menu.
 */
public class TexttoImg extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener {
    private TitleBarView mToimgTitlebar;
    private MyEditView mToimgText;
    private MyImgView mToimgTextcolor;
    private MyImgView mToimgBacolor;
    private MyImgView mToimgBacpic;
    private Button mToimgGenerate;
    private EditText mToimgWidth;
    private EditText mToimgHeight;
    private RadioButton mToimgShape01,mToimgShape02,mToimgShape03;
    private RadioGroup mToimgGroup;
    private MySpinnerView mToimgTextstyle;
    /**
     * Window in milliseconds within which a second back press is compared against backPressedTime
     * in onBackPressed.
     */
    private static final int EXIT_TIMEOUT = 1000;
    /**
     * Starts at 0, so the first back press after launch always falls outside the window.
     */
    private long backPressedTime;
    /**
     * Passed unchanged to TextImgSDK; black until the text color picker returns a color.
     */
    private int textcolor=Color.BLACK;
    /**
     * Width and height are both read by cropCenter and by TextImgSDK, so the background crop and
     * the generated image share one size.
     */
    private int width=HandleData.dp(200);
    private int height=HandleData.dp(200);
    /**
     * Spinner item index, passed to TextImgSDK without translation.
     */
    private int textstyle=0;
    /**
     * Holds either a boxed color int from the picker or a Bitmap from cropCenter; the last choice
     * made replaces the other.
     */
    private Object background=Color.WHITE;
    /**
     * Starts at 1, the unshaped output, until a radio button in mToimgGroup is checked.
     */
    private int shape=1;
    private Button mToimgTextSize;
    /**
     * Default size until a value is picked from the bottom menu in onClick.
     */
    private int textsize=100;
    private ImageView mToimgResult;
    /**
     * Holds the unshaped result after generate, or the shaped result after saveop; saveop recycles
     * whatever it held before.
     */
    private Bitmap generateBitmap;
    // Set when a save starts; the screen finishes when it ends, so it is never cleared.
    private boolean saving;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.function_textto_img);
        init();
    }

    /**
     * Must run after setContentView, because every findViewById call here depends on the inflated
     * layout.
     */
    public void init() {
        mToimgTitlebar = findViewById(R.id.toimg_titlebar);
        mToimgText = findViewById(R.id.toimg_text);
        mToimgTextcolor = findViewById(R.id.toimg_textcolor);
        mToimgBacolor = findViewById(R.id.toimg_bacolor);
        mToimgBacpic = findViewById(R.id.toimg_bacpic);
        mToimgGenerate = findViewById(R.id.toimg_generate);
        mToimgTextSize = findViewById(R.id.toimg_textsize);
        mToimgWidth = findViewById(R.id.toimg_width);
        mToimgHeight = findViewById(R.id.toimg_height);
        mToimgShape01 = findViewById(R.id.toimg_shape01);
        mToimgShape02 = findViewById(R.id.toimg_shape02);
        mToimgShape03 = findViewById(R.id.toimg_shape03);
        mToimgGroup = findViewById(R.id.toimg_group);
        mToimgResult = findViewById(R.id.toimg_result);
        mToimgTextstyle = findViewById(R.id.toimg_textstyle);
        // The swatch starts white to match the initial value of background.
        mToimgBacolor.setmImgImg(new ColorDrawable(Color.WHITE));
        mToimgGenerate.setOnClickListener(this);
        mToimgTextSize.setOnClickListener(this);

        mToimgTitlebar.setOnItemClickListener(this);
        // Registers the three swatch pickers; they only update fields and never regenerate the
        // image.
        clickop();
        mToimgTextstyle.setOnItemClickListener(new MySpinnerView.onItemClickListener() {
            @Override
            public void onItemSelected(int item) {
                textstyle=item;
            }

            @Override
            public void onItemClick(View view) {

            }
        });
        // Width is recomputed on every edit, so generate always sees the latest valid entry.
        mToimgWidth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field, a zero or a number too long for an int falls back to the same
                // default as the field initializer, so clearing the box restores 200.
                if (editable.equals("")||editable.length()==0||editable.length()>9||Integer.parseInt(editable.toString())==0) {
                    width = HandleData.dp(200);
                } else {
                    // Typing "300" sets width to HandleData.dp(300), the same conversion that
                    // produces the default.
                    width = HandleData.dp(Integer.parseInt(editable.toString()));
                }
            }
        });

        mToimgHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same fallback as the width field: an empty, zero or too long box restores the 200
                // default.
                if (editable.equals("")||editable.length()==0||editable.length()>9||Integer.parseInt(editable.toString())==0) {
                    height = HandleData.dp(200);
                } else {
                    height = HandleData.dp(Integer.parseInt(editable.toString()));
                }
            }
        });
        // Maps the three radio ids to the shape codes that onClick and saveop switch on; any other
        // id leaves shape as it was.
        mToimgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i==R.id.toimg_shape01){
                    shape=0;
                }else if (i==R.id.toimg_shape02){
                    shape=1;
                }else if (i==R.id.toimg_shape03){
                    shape=2;
                }
            }
        });
    }
    /**
     * Each picker writes both its swatch drawable and the matching field, so what the swatch shows
     * and what is generated stay in step.
     */
    private void clickop() {
        mToimgTextcolor.setOnItemClickeListener(new MyImgView.onItemClickListener() {
            @Override
            public void result(View view) {
                // The picker opens at black whatever the current text color is; the callback
                // replaces textcolor and repaints the swatch.
                YYColorPickerSDK.getInstance().choseColor(TexttoImg.this, Color.BLACK, true, new YYColorPickerSDK.OnColorListener() {
                    @Override
                    public void result(int color, String name) {
                        mToimgTextcolor.setmImgImg(new ColorDrawable(color));
                        textcolor=color;
                    }
                });
            }
        });
        mToimgBacolor.setOnItemClickeListener(new MyImgView.onItemClickListener() {
            @Override
            public void result(View view) {
                YYColorPickerSDK.getInstance().choseColor(TexttoImg.this, Color.BLACK, true, new YYColorPickerSDK.OnColorListener() {
                    @Override
                    public void result(int color, String name) {
                        mToimgBacolor.setmImgImg(new ColorDrawable(color));
                        // The int is boxed into the Object field, which replaces any bitmap that
                        // chooseimg set earlier.
                        background=color;
                    }
                });
            }
        });
        mToimgBacpic.setOnItemClickeListener(new MyImgView.onItemClickListener() {
            @Override
            public void result(View view) {
                // The prefix of ADSDK.nowCheckVersion decides the permission flow. On this branch,
                // confirming the dialog calls chooseimg directly without a YYPerUtils request.
                if (ADSDK.nowCheckVersion.startsWith("HW")||ADSDK.nowCheckVersion.startsWith("HO")){
                    if (!YYPerUtils.checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
                        YYSDK.getInstance().showSure(TexttoImg.this, "是否允许我们获取存储权限", "为了正常使用背景图片选择功能，我们需要获取存储权限", "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                chooseimg();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                ToastUtil.info("好吧");
                            }
                        });
                    }else{
                        chooseimg();
                    }
                }else{
                    // On this branch, confirming the dialog requests storage access through
                    // YYPerUtils.sd, and the picker opens only if the result is true.
                    if (!YYPerUtils.hasSD()){
                        YYSDK.getInstance().showSure(TexttoImg.this, "是否允许我们获取存储权限", "为了正常使用背景图片选择功能，我们需要获取存储权限", "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                YYPerUtils.sd(new OnPerListener() {
                                    @Override
                                    public void result(boolean result, String msg) {
                                        if (result){
                                            chooseimg();
                                        }else{
                                            ToastUtil.info("好吧");
                                        }
                                    }
                                });
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                ToastUtil.info("好吧");
                            }
                        });
                    }else{
                        chooseimg();
                    }
                }
            }
        });
    }
    /**
     * Copies the centred width x height block of the original 1:1 into a new bitmap with the
     * original's config; the source and destination rects are the same size, so nothing is scaled.
     */
    private Bitmap cropCenter(Bitmap originBitmap) {
        // 创建一个新的Bitmap，指定裁剪后的宽度和高度
        Bitmap croppedBitmap = Bitmap.createBitmap(width, height, originBitmap.getConfig());

        // 创建一个Canvas对象，用作绘制裁剪后的图片
        Canvas canvas = new Canvas(croppedBitmap);

        // 计算裁剪区域的位置
        int xOffset = originBitmap.getWidth() / 2;
        // The centre of the source is used. For a 1000x800 source and a 400x400 crop, xOffset is
        // 500 and yOffset is 400, so left is 300 and top is 200.
        int yOffset = originBitmap.getHeight() / 2;

        // 计算裁剪区域的左上角坐标
        int left = Math.max(xOffset - width / 2, 0);
        // Continuing the example, min(300, 1000-400) keeps left at 300 and min(200, 800-400) keeps
        // top at 200, giving the source rect (300,200)-(700,600).
        int top = Math.max(yOffset - height / 2, 0);

        // 限制左上角坐标，使裁剪区域不超出原始图片；图片小于裁剪区域时从左上角开始
        left = Math.max(Math.min(left, originBitmap.getWidth() - width), 0);
        // For a 300x300 source with a 400 crop, left becomes max(min(0,-100),0)=0, so the source
        // rect starts at the origin but is still 400 wide.
        top = Math.max(Math.min(top, originBitmap.getHeight() - height), 0);

        // 创建一个Rect对象，表示裁剪区域
        Rect srcRect = new Rect(left, top, width + left, height + top);
        // The destination covers the whole new bitmap at the same size as srcRect.
        Rect dstRect = new Rect(0, 0, width, height);

        // 使用Canvas的drawBitmap方法将原始图片绘制到裁剪后的Bitmap上
        canvas.drawBitmap(originBitmap, srcRect, dstRect, null);

        // The original bitmap is left untouched, because chooseimg still shows it in the preview
        // swatch.
        return croppedBitmap;
    }
    private void chooseimg() {
        // The picker is limited to one image, so only list.get(0) is read. An empty result list is
        // ignored without a message; a picture that cannot be decoded asks for another.
        YYImgSDK.getInstance(TexttoImg.this).chosePic(null, false, 1, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean isSuccess, String message, List<ImageBean> list) {
                if (isSuccess){
                    if (list.size()!=0){
                        // The cropped copy becomes the background passed to TextImgSDK. The
                        // preview shows the whole decoded picture, not the crop.
                        Bitmap picture=BitmapFactory.decodeFile(list.get(0).getImagePath());
                        if (picture==null){
                            ToastUtil.info("请选择图片");
                            return;
                        }
                        // The crop uses width and height as they are now. A later change to the
                        // size fields sends this older-sized bitmap to TextImgSDK along with the
                        // new dimensions.
                        background =cropCenter(picture);
                        mToimgBacpic.setmImgImg(new   BitmapDrawable(picture));
                    }
                }else{
                    ToastUtil.info("请选择图片");
                }
            }
        });
    }
    @Override
    public void onClick(View view) {
        // Only the generate and text size buttons have this activity as their click listener; any
        // other id does nothing.
        switch (view.getId()){
            case R.id.toimg_generate:
                // Only an empty field is rejected; text made of spaces still goes on to generate.
                if (mToimgText.getText().toString().length()==0){
                    ToastUtil.info("请输入文字");
                }else{
                    // Every field is read at the moment of the click, so choices made afterwards
                    // do not affect this result.
                    TextImgSDK.createTextImg(mToimgText.getText().toString(),width, height,textsize, textstyle, textcolor, background, new TextImgSDK.onResultListener() {
                        @Override
                        public void onResult(Bitmap bitmap) {
                            // The unshaped bitmap is kept, while the preview gets a shaped copy
                            // for shapes 0 and 2.
                            generateBitmap=bitmap;
                            // shape 0 = circle, 1 = unchanged, 2 = rounded rect; any other value
                            // leaves the ImageView untouched.
                            switch (shape){
                                case 0:
                                    mToimgResult.setImageBitmap(createCircleBitmap(bitmap));
                                    break;
                                case 1:
                                    mToimgResult.setImageBitmap(bitmap);
                                    break;
                                case 2:
                                    mToimgResult.setImageBitmap(createRoundRectBitmap(bitmap));
                                    break;
                            }
                        }
                    });
                }
                break;
            case R.id.toimg_textsize:
                // Every menu entry is a plain integer string, so the parseInt in onSelect always
                // receives digits.
                YYSDK.getInstance().showBottomListMenu(TexttoImg.this, null, new String[]{"20","25","30","35","40","45","50","70","90","100","110"}, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        textsize=Integer.parseInt(text);
                    }
                });
                break;
        }
    }
    /**
     * Paints an opaque circle first. SRC_IN then keeps source pixels only where the circle was
     * drawn, so everything outside the circle stays transparent.
     */
    private Bitmap createCircleBitmap(Bitmap bitmap) {
        if(bitmap==null){
            ToastUtil.warning("图片为空！");
            // The caller receives null; in onClick that clears the preview image.
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A 400x300 bitmap gives a 300x300 output with a circle of radius 150 centred at (150,150),
        // filled from the leftmost 300 columns of the source.
        int diameter = Math.min(h, w);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // Integer division sets both the centre and the radius: a 301-pixel diameter gives a
        // centre at (150,150) with radius 150.
        canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
    /**
     * Keeps the input size and masks it with a rectangle whose corners have a 30-pixel radius on
     * both axes, again using SRC_IN. Unlike createCircleBitmap, it has no null check.
     */
    private Bitmap createRoundRectBitmap(Bitmap bitmap){
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // The rect spans the whole bitmap, so only the four corners are cut away.
        RectF oval=new RectF(0,0,w,h);
        canvas.drawRoundRect(oval,30,30,paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onBackClick(View view) {
        // The title bar back button leaves without saving, unlike the system back key, which can
        // start a save.
        finish();
    }

    @Override
    public void onMenuClick(View view) {
        // The menu item runs the same save path as a first back press.
        saveop();
    }

    /**
     * The image is generated again from the current fields rather than taken from generateBitmap,
     * so a save works even if generate was never pressed.
     */
    private void saveop() {
        if (mToimgText.getText().toString().length()==0){
            ToastUtil.info("请输入文字生成图片");
        }else if (!saving){
            // The flag is set before the background work starts, so repeated menu taps or back
            // presses start no second save.
            saving=true;
            SVProgressHUD.showWithStatus(TexttoImg.this,"生成中");
            // The generation, shaping and file writing run off the UI thread; all view and HUD
            // updates are posted back through runOnUiThread.
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    TextImgSDK.createTextImg(mToimgText.getText().toString(),width, height,textsize, textstyle, textcolor, background, new TextImgSDK.onResultListener() {
                        @Override
                        public void onResult(Bitmap bitmap) {
                            // Both branches stamp the time, but only the non-gallery branch fills
                            // in the rest of the record and stores it.
                            Tiles_Data tiles_data=new Tiles_Data();
                            tiles_data.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
                           // The previous bitmap may be the one the preview shows, so the preview is
                           // cleared on the UI thread before it is recycled there.
                           Bitmap previous=generateBitmap;
                           if (previous!=null){
                               runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       mToimgResult.setImageDrawable(null);
                                       previous.recycle();
                                   }
                               });
                           }
                            // Uses the same shape mapping as onClick, but keeps the shaped bitmap,
                            // so the saved file matches the preview.
                            switch (shape){
                                case 0:
                                    generateBitmap=createCircleBitmap(bitmap);
                                    break;
                                case 1:
                                    generateBitmap=bitmap;
                                    break;
                                case 2:
                                    generateBitmap= createRoundRectBitmap(bitmap);
                                    break;
                            }
                            //如果开始添加至相册则生成本地图片并且通知系统
                            if (TextGenrateApplication.getInstance().getBooleanData("saveswitch")){
                                // The file name is the current time in milliseconds, so two saves
                                // made in the same millisecond would share a name.
                                String savedPath= TextGenrateApplication.getInstance().saveBitmapToAppFile(generateBitmap,"toimg", System.currentTimeMillis()+"");
                                TextGenrateApplication.getInstance().addToGallery(savedPath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.success("已加入相册！");
                                        SVProgressHUD.dismiss();
                                        // The HUD is dismissed before finishing. saving stays true
                                        // because the activity ends here.
                                        finish();
                                    }
                                });
                            }else{
                                String savedPath= TextGenrateApplication.getInstance().saveBitmapToAppFile(generateBitmap,"toimg", System.currentTimeMillis()+"");
                                // The record links the saved path to the type label before the
                                // application inserts it.
                                tiles_data.setPath(savedPath);
                                tiles_data.setType("文字转图片");
                                TextGenrateApplication.getInstance().insertData(tiles_data);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        SVProgressHUD.dismiss();
                                        ToastUtil.success("生成成功");
                                        // The same order as the gallery branch: dismiss the HUD,
                                        // show the message, then close the screen.
                                        finish();
                                    }
                                });
                            }
                        }
                    });
                }
            });
        }
    }
    @Override
    public void onBackPressed() {
        // A second press within EXIT_TIMEOUT (1000 ms) always leaves without saving. A first press
        // leaves at once only when there is no text; otherwise it starts a save, which finishes
        // the activity when it completes. A later press while that save runs starts no other.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            // The timestamp is updated only on a first press. With presses at 5000 and 5600 ms,
            // the second differs by 600, which is not more than 1000, so it exits.
            backPressedTime = System.currentTimeMillis();
            if (mToimgText.getText().toString().length()==0){
                super.onBackPressed();
            }else{
                saveop();
            }
        } else {
            // A press inside the window leaves through the default back behavior, even while a
            // save is still running.
            super.onBackPressed();
        }
    }
}
