package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * The rewards home page: points, banner, latest awards and the two game lists.
 */
data class EarnCoinEntity(
    @SerializedName("PointsBalance") val pointsBalance: String,
    @SerializedName("IndexBanner") val indexBanner: List<IndexBannerBean>?,
    @SerializedName("AwardNew") val awardNew: List<AwardNewBean>,
    @SerializedName("GameKind1") val gameKind1: List<GameKind1Bean>,
    @SerializedName("GameKind2") val gameKind2: List<GameKind2Bean>
)
