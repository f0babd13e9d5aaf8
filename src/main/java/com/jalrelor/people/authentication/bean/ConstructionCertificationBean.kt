package com.jalrelor.people.authentication.bean

import java.io.Serializable

/**
 * - @Description: 施工队身份认证册
 */
data class ConstructionCertificationBean(
    /**
     * 记录ID
     */
    var id: String? = null,
    /**
     * 名称
     */
    var name: String? = null,
    /**
     * 编号
     */
    var no: String? = null,
    /**
     * 地址
     */
    var address: String? = null,
    /**
     * 联系电话
     */
    var phone: String? = null,
    /**
     * 简介
     */
    var synopsis: String? = null,
    /**
     * 文件地址
     */
    var filePath: String? = null,

    var authDetail: String? = null,

    /**
     * 审核状态描述
     */
    var authStatus: String? = null,

    /**
     * 审核状态类型
     */
    var authStatusType: Int? = null,

    /**
     * 状态
     */
    var status: Int? = null,

    ) : Serializable
