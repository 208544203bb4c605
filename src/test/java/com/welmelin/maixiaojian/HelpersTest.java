package com.welmelin.maixiaojian;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.welmelin.maixiaojian.mode.bean.BaseUserInfoBean;
import com.welmelin.maixiaojian.mode.gson.GsonAdapter;
import com.welmelin.maixiaojian.mode.img_video_picker.PictureSelector;
import com.welmelin.maixiaojian.mode.img_video_picker.config.PictureMimeType;
import com.welmelin.maixiaojian.mode.img_video_picker.entity.LocalMedia;
import com.welmelin.maixiaojian.mode.uikit.common.util.sys.TimeUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImgPickerUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.StringUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ZhekouUtil;
import com.welmelin.maixiaojian.mode.util.other_util.RegexUtil;
import com.welmelin.maixiaojian.mode.wheelpicker.AddressInitTask;
import com.welmelin.maixiaojian.mode.wheelpicker.entity.City;
import com.welmelin.maixiaojian.mode.wheelpicker.entity.Province;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rules the helpers' jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {

    @Test
    public void phoneAndIdCardChecks() {
        assertTrue(RegexUtil.isMobileExact("13812345678"));
        assertTrue(RegexUtil.isMobileExact("19900000000"));
        for (String bad : new String[]{"12812345678", "1381234567", "138123456789", "+8613812345678", "1381234567a", "", null}) {
            assertFalse(bad, RegexUtil.isMobileExact(bad));
        }
        // 18 digits whose last one is the ISO 7064 check code of the first 17 (X for 10, either case)
        assertTrue(RegexUtil.isIDCard18("320102198808084569"));
        assertTrue(RegexUtil.isIDCard18("11010519491231002X"));
        assertTrue(RegexUtil.isIDCard18("11010519491231002x"));
        for (String bad : new String[]{"320102198808084568", "110105194912310021", "320102198813084569",
                "320102198808324569", "010102198808084569", "110105491231002", "32010219880808456X9", null}) {
            assertFalse(bad, RegexUtil.isIDCard18(bad));
        }
    }

    @Test
    public void discountAndMoneyTexts() {
        // a discount factor shown as "折": 0.85 -> 8.5折, whole numbers without decimals, at most two decimals
        assertEquals("8.5", ZhekouUtil.transform(0.85));
        assertEquals("8", ZhekouUtil.transform(0.8));
        assertEquals("8.75", ZhekouUtil.transform(0.875));
        assertEquals("8.89", ZhekouUtil.transform(0.8888));
        assertEquals("10", ZhekouUtil.transform(1.0));
        // money always with two decimals, rounded half up on the decimal value (not the binary one)
        assertEquals("12.50", StringUtil.getDecimal(12.5));
        assertEquals("0.00", StringUtil.getDecimal(0));
        assertEquals("2.68", StringUtil.getDecimal(2.675));
        assertEquals("0.30", StringUtil.getDecimal(0.1 + 0.2));
        assertEquals("100.00", StringUtil.getDecimal(99.999));
        assertEquals("-3.20", StringUtil.getDecimal(-3.2));
    }

    @Test
    public void timeTexts() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, 5);
        assertEquals("09:05", TimeUtil.getTimeShowString(c.getTimeInMillis()));
        c.add(Calendar.DAY_OF_YEAR, -1);
        assertEquals("昨天 09:05", TimeUtil.getTimeShowString(c.getTimeInMillis()));
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.DAY_OF_YEAR) > 2) {
            c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_YEAR, 1);
            assertEquals("1月1日", TimeUtil.getTimeShowString(c.getTimeInMillis()));
        }
        c.set(2018, Calendar.MAY, 30, 23, 59);
        assertEquals("2018/5/30", TimeUtil.getTimeShowString(c.getTimeInMillis()));
        // whole hours of a span (the coupon list shows a countdown under 24 hours)
        long hour = 60 * 60 * 1000L;
        assertEquals("0", TimeUtil.formatHour(hour - 1));
        assertEquals("5", TimeUtil.formatHour(5 * hour + 30 * 60 * 1000L));
        assertEquals("23", TimeUtil.formatHour(24 * hour - 1));
        assertEquals("24", TimeUtil.formatHour(24 * hour));
    }

    @Test
    public void addressAssetLoadsIntoProvincesAndCities() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<ArrayList<Province>> loaded = new AtomicReference<>();
        new AddressInitTask(activity, new AddressInitTask.InitCallback() {
            @Override
            public void onDataInitSuccess(ArrayList<Province> data) {
                loaded.set(data);
            }

            @Override
            public void onDataInitFailure() {
                fail("the shipped city.json did not load");
            }
        }).execute();
        long end = System.currentTimeMillis() + 5000;
        while (loaded.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        ArrayList<Province> provinces = loaded.get();
        assertNotNull(provinces);
        assertEquals(34, provinces.size());
        for (Province p : provinces) {
            assertFalse(p.getName(), p.getCities().isEmpty());
            for (City city : p.getCities()) {
                assertFalse(city.getName(), city.getCounties().isEmpty());
            }
        }
        assertEquals("北京市", provinces.get(0).getName());
        assertEquals("朝阳区", provinces.get(0).getCities().get(0).getCounties().get(2).getName());
        Province guangdong = find(provinces, "广东省");
        assertEquals("广州市", guangdong.getCities().get(0).getName());
        assertEquals("深圳市", guangdong.getCities().get(1).getName());
    }

    private static Province find(List<Province> provinces, String name) {
        for (Province p : provinces) {
            if (p.getName().equals(name)) return p;
        }
        throw new AssertionError(name);
    }

    private static byte[] png(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void pickedPicturesComeBackAsLocalMedia() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the report screen: up to 3 compressed pictures, one already chosen
        LocalMedia chosen = new LocalMedia();
        chosen.setPath("/chosen.jpg");
        ImgPickerUtil.openJubao(activity, Collections.singletonList(chosen));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
        assertTrue(request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        // several picks come as ClipData of content Uris; the result keeps the chosen one first and stops at 3
        Uri wide = Uri.parse("content://com.android.providers.media.documents/document/image%3A1");
        Uri tall = Uri.parse("content://com.android.providers.media.documents/document/image%3A2");
        Uri unreadable = Uri.parse("content://com.android.providers.media.documents/document/image%3A3");
        Uri more = Uri.parse("content://com.android.providers.media.documents/document/image%3A4");
        shadowOf(App.getContext().getContentResolver()).registerInputStream(wide, new ByteArrayInputStream(png(300, 200)));
        shadowOf(App.getContext().getContentResolver()).registerInputStream(tall, new ByteArrayInputStream(png(100, 400)));
        shadowOf(App.getContext().getContentResolver()).registerInputStream(more, new ByteArrayInputStream(png(50, 50)));
        ClipData clip = ClipData.newRawUri("", wide);
        clip.addItem(new ClipData.Item(unreadable));
        clip.addItem(new ClipData.Item(tall));
        clip.addItem(new ClipData.Item(more));
        Intent result = new Intent().setData(wide);
        result.setClipData(clip);
        List<LocalMedia> media = PictureSelector.obtainMultipleResult(result);
        assertEquals(3, media.size());
        assertSame(chosen, media.get(0));
        assertEquals(300, media.get(1).getWidth());
        assertFalse(PictureMimeType.isLongImg(media.get(1)));
        assertTrue(PictureMimeType.isLongImg(media.get(2)));
        for (LocalMedia m : media.subList(1, 3)) {
            assertTrue(m.getPath(), new File(m.getPath()).isFile());
            assertTrue(m.getCompressPath(), m.getCompressPath().endsWith(".jpg") && new File(m.getCompressPath()).isFile());
        }

        // a single pick comes as the data Uri; a file Uri is used where it is
        ImgPickerUtil.openImgPicker(activity, ImgPickerUtil.CHOOSE_HEAD_REQUEST);
        assertFalse(shadowOf(activity).getNextStartedActivityForResult().intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        File file = new File(activity.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(64, 64));
        }
        media = PictureSelector.obtainMultipleResult(new Intent().setData(Uri.fromFile(file)));
        assertEquals(1, media.size());
        assertEquals(file.getPath(), media.get(0).getPath());
        assertNotEquals(file.getPath(), media.get(0).getCompressPath());
    }

    @Test
    public void cachedJsonIsReadBackUntilCleared() {
        assertNull(CacheJsonTool.readJson2Bean(CacheJsonTool.txt1, BaseUserInfoBean.class));
        BaseUserInfoBean bean = GsonAdapter.buildGson().fromJson("{\"id\":\"u1\",\"nickName\":\"麦麦\",\"isVip\":true,"
                + "\"vipEndTime\":\"2030-01-01\",\"album\":[{\"id\":7,\"url\":\"http://img/7.jpg\"}]}", BaseUserInfoBean.class);
        CacheJsonTool.save(bean, CacheJsonTool.txt1);
        BaseUserInfoBean back = CacheJsonTool.readJson2Bean(CacheJsonTool.txt1, BaseUserInfoBean.class);
        assertEquals("u1", back.getId());
        assertEquals("麦麦", back.getNickName());
        assertTrue(back.isIsVip());
        assertEquals("2030-01-01", back.getVipEndTime());
        assertEquals("http://img/7.jpg", back.getAlbum().get(0).getUrl());
        // another cache file is separate
        assertNull(CacheJsonTool.readJson2Bean(CacheJsonTool.txt11, BaseUserInfoBean.class));
        CacheJsonTool.clearFile();
        assertNull(CacheJsonTool.readJson2Bean(CacheJsonTool.txt1, BaseUserInfoBean.class));
    }
}
