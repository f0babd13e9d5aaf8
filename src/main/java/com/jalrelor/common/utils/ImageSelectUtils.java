/*
 * Manages a horizontal list of images held in a string adapter. The literal entry "add" stands for
 * the add button, and every other entry is a local file path or a remote URL. setupImageList fills
 * the list and wires clicks, and an add click opens the router's image picker. The picker result
 * must be passed to onCropResultAdded with the same request code, which inserts the path and
 * records its OSS URL in the shared path-to-URL map; deleting an entry removes it from both.
 * collectUploadUrls later walks the adapter in order and turns each entry into an OSS URL.
 */
package com.jalrelor.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.common.network.oss.OssUploader;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RouterService;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述:图片选择公用类
 */
public class ImageSelectUtils {

    /**
     * Crop mode sent to the image picker by its id. Enum constants are single shared instances, so
     * setId or setDesc changes the value for every caller that uses that constant.
     */
    public enum CropRatio {
        none(0, "默认不裁剪"),
        crop1_1(1, "1：1裁剪"),
        crop4_3(2, "4：3裁剪");

        private int id;
        private String desc;

        CropRatio(int id, String desc) {
            this.id = id;
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public int getId() {
            return id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * 图片列表初始化方法
     *
     * @param mActivity                mActivity
     * @param recyclerView             recyclerView
     * @param mediaModuleImageAdapter  mediaModuleImageAdapter
     * @param gotoCropPathUrlMap       gotoCropPathUrlMap
     * @param photoUrlList             photoUrlList
     * @param maxSelectNum             maxSelectNum
     * @param requestCode              图片选择请求码
     * @param removeImageId            垃圾桶按钮 ID
     * @param cropRatio                裁剪比例
     */
    public static void setupImageList(Activity mActivity, RecyclerView recyclerView,
                                      JacenMultiAdapter<String> mediaModuleImageAdapter,
                                      HashMap<String, String> gotoCropPathUrlMap, List<String> photoUrlList,
                                      int maxSelectNum, int requestCode, int removeImageId,
                                      CropRatio cropRatio) {

        // 初始化用于显示媒体图片的RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mediaModuleImageAdapter);
        // 初始添加“添加”按钮
        mediaModuleImageAdapter.addData("add");

        // 如果照片 URL 列表不为空，根据列表大小设置适配器数据
        if (photoUrlList != null && photoUrlList.size() > 0) {
            // 如果照片数量已达到最大选择数，则用照片列表替换数据
            if (photoUrlList.size() == maxSelectNum) {
                // A full list shows only the photos, with no add entry. A list longer than
                // maxSelectNum matches neither branch and shows just "add".
                mediaModuleImageAdapter.setData(photoUrlList);
            }
            // 如果照片数量小于最大选择数，则从位置 1 开始插入照片列表
            else if (photoUrlList.size() < maxSelectNum) {
                // Photos go after the add entry at index 0. With maxSelectNum 3 and two photos the
                // list becomes "add", p1, p2, so the add entry counts toward the limit.
                mediaModuleImageAdapter.insertItems(photoUrlList, 1);
            }
        }

        // 设置适配器项目的点击事件监听器
        mediaModuleImageAdapter.setOnClickListener((view, integer) -> onImageItemClick(mActivity,
                removeImageId, gotoCropPathUrlMap, mediaModuleImageAdapter, cropRatio, requestCode, view, integer));
    }

    /**
     * 图片列表项点击事件处理方法
     */
    private static void onImageItemClick(Activity mActivity, int removeImageId, HashMap gotoCropPathUrlMap,
                                         JacenMultiAdapter mediaModuleImageAdapter, CropRatio cropRatio, int requestCode,
                                         View view, int integer) {
        KeyboardUtils.hideKeyboard(mActivity);

        // 判断是否点击了删除图片按钮
        if (view.getId() == removeImageId) {
            // 移除选中的图片并更新适配器数据
            gotoCropPathUrlMap.remove(mediaModuleImageAdapter.getItem(integer));
            // The map entry is removed first because it is looked up by the item at this position,
            // which is gone once removeItem runs.
            mediaModuleImageAdapter.removeItem(integer);

            // 如果适配器数据为空或者没有添加按钮，则重新添加添加按钮
            if (mediaModuleImageAdapter.getItemCount() == 0 || !"add".equals(mediaModuleImageAdapter.getItem(0))) {
                // Restores the add entry after a delete from a full list, which had none. With
                // maxSelectNum 3, deleting p1 from p1, p2, p3 leaves p2, p3, which then becomes
                // "add", p2, p3.
                mediaModuleImageAdapter.insertItem("add", 0);
            }
        }

        // 判断是否点击了添加按钮
        else if ("add".equals(mediaModuleImageAdapter.getItem(integer))) {
            // The picker receives the crop mode id and the request code. onCropResultAdded accepts
            // only a result carrying this same request code, plus filePath and ossUrl extras.
            KeyboardUtils.hideKeyboard(mActivity);

            // 调用路由服务选择图片
            NavigationHelper.getService(RouterService.class)
                    .openImagePicker(mActivity, true, cropRatio.getId(), requestCode);
        }
    }

    /**
     * 在图片选择完成后，将返回的图片添加到列表中。
     *
     * @param requestCode         请求码，用于标识从哪个请求返回的数据。
     * @param resultCode          结果码，用于标识操作结果。
     * @param data                包含返回数据的 Intent 对象。
     * @param expectedRequestCode 预期的请求码。
     * @param mediaAdapter        适配器，用于管理媒体图片列表。
     * @param urlMap              存储文件路径和对应 URL 的映射关系。
     * @param maxSelectedNum      列表中允许添加的最大图片数量。
     */
    public static void onCropResultAdded(int requestCode, int resultCode, Intent data, int expectedRequestCode,
                                         JacenMultiAdapter<String> mediaAdapter,
                                         HashMap<String, String> urlMap, int maxSelectedNum) {
        // 如果结果码为成功，并且 Intent 对象不为空，适配器和映射关系不为空，并且请求码与预期一致，则继续处理。
        if (resultCode == Activity.RESULT_OK && data != null && mediaAdapter != null
                && urlMap != null && requestCode == expectedRequestCode) {

            // 获取文件路径和 OSS URL。
            String filePath = data.getStringExtra("filePath");
            // getStringExtra gives null for a missing extra, and collectUploadUrls skips a null
            // path that has no URL.
            String ossUrl = data.getStringExtra("ossUrl");

            // 如果适配器中的图片数量小于允许的最大数量，则将新图片添加到列表。
            if (mediaAdapter.getItemCount() < maxSelectedNum) {
                // The count includes the add entry, so below the limit there is still room after
                // it. With limit 3, "add", p1 becomes "add", new, p1.
                mediaAdapter.insertItem(filePath, 1);
                urlMap.put(filePath, ossUrl);
            }

            // 如果适配器中的第一个项目是“添加”按钮，则替换为新图片。
            else if ("add".equals(mediaAdapter.getItem(0))) {
                // At the limit the add entry, if still present, is overwritten by the last allowed
                // image, so with limit 3, "add", p1, p2 becomes new, p1, p2. A full list without
                // "add" ignores the result.
                mediaAdapter.replaceItem(filePath, 0);
                urlMap.put(filePath, ossUrl);
            }

        }
    }

    /**
     * 收集相册上传的 Adapter 中的 URL。
     *
     * @param adapter            当前的图片适配器对象。
     * @param goToCropPathUrlMap 已上传图片的路径与 URL 映射集合。
     * @return 返回收集到的 URL 列表。
     */
    public static List<String> collectUploadUrls(JacenMultiAdapter<String> adapter, HashMap<String, String> goToCropPathUrlMap) {
        // 初始化 URL 列表
        List<String> urls = new ArrayList<>();

        // 空值检查：如果适配器或上传映射集合为空，则直接返回空列表
        if (adapter == null || goToCropPathUrlMap == null) {
            // Null inputs give an empty list rather than null.
            return urls;
        }

        // 获取适配器中的项目数量
        int count = adapter.getItemCount();

        // 遍历适配器中的每一个项目
        for (int i = 0; i < count; i++) {
            // 获取当前项目的本地路径
            String localPath = adapter.getItem(i);

            // 尝试从上传映射集合中获取对应的 OSS URL
            String ossUrl = goToCropPathUrlMap.get(localPath);

            // Entries with a recorded upload use their OSS URL. An unmapped entry that is not an
            // existing local file and not "add" is taken as an already remote URL, for example one
            // passed in photoUrlList. A local file with no recorded URL is left out.
            if (ossUrl != null) {
                // 如果已有 OSS URL，则转换后添加到列表
                urls.add(OssUploader.stripOssHost(ossUrl));
            } else if (localPath != null &&
                    !new File(localPath).isFile() &&
                    !TextUtils.equals(localPath, "add")) {
                // 如果本地路径不是有效的文件路径，且不是特殊的 "add" 标记，则视为远程 URL 并添加到列表
                urls.add(OssUploader.stripOssHost(localPath));
            }
        }

        // 返回收集到的 URL 列表
        return urls;
    }

}
