package com.cytario.tourmalet.base.transforms.genericdto

import androidx.annotation.Keep

/**
 * A rider's name in the pro documents (RiderDTO.name). Nothing reads its parts yet, so it holds none.
 */
@Keep
class NameDTO
