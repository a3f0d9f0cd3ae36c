package app.transform

import com.cytario.tourmalet.base.transforms.genericdto.DocumentContentDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import newsfeed.Document
import transform.Transformer

/**
 * Maps every emitted list of document DTOs to documents through [transformer]; a failure is passed
 * on unchanged.
 */
fun Flow<Result<List<DocumentContentDTO>>>.transform(transformer: Transformer): Flow<Result<List<Document>>> =
    map { result -> result.map { documents -> documents.map { Document.from(it, transformer) } } }
