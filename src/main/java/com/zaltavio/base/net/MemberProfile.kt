package com.zaltavio.base.net

import androidx.annotation.Keep

/*
* 个人资料
* */

@Keep
data class MemberProfile(
    val memberId: Long,  //用户id
    var certification: Int,  //是否认证
    var coins: Int,  // 金币
    var diamonds: Int,  // 钻石
    var age: Int,  // 年龄
    var lev: Int,  //lev
    var fans: Int,  //粉丝数量
    var visitors: Int,  // 访客数量
    var concerns: Int,  //关注数量
    var nickName: String,   //昵称
    var nickname: String,
    var phoneNumber: String,   //手机号码
    var avatar: String,   //头像
    var avatarPath: String,   //头像
    var gender: String,   //性别
    var height: String,   //身高
    var birthday: String,   //生日
    var weight: String,   //体重
    var province: Int,   //省份
    var provinceName: String,
    var city: Int,   //城市
    var cityName: String,
    var district: Int,
    var districtName: String,
    var occupation: Int,   //职业
    var occupationDesc: String,
    var education: Int,   //学历
    var educationDesc: String,
    var income: Int,   //收入
    var incomeDesc: String,
    var personalities: List<IdValue>,      //个性
    var likes: List<IdValue>,      //爱好
    var hasConcerned: Int,      //是否关注用户
    var imSetting: Setting,        //im相关配置
    var memberStatus: Int,          //用户状态
    var inviteCode: String,        //邀请码
    var backgroundImg: String,         //背景图
    var onlineStatus: Int = 0         //在线状态
) {

}
