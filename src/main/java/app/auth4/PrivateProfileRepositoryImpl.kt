/*
 * Serves profile, settings, token and upload-queue calls by forwarding to a notification data
 * source and a queued-upload DAO. Only syncData and createProfile switch to the injected
 * dispatcher; the other suspend calls run in the caller's context. After a summary update
 * succeeds, syncData emits Empty on the flow that observeState hands out, then maps the summary to
 * its result.
 */
package app.auth4

import app.account2.UserRepository
import app.account2.UserRepository.Empty
import app.auth.datasource.NotificationDataSource
import app.auth.mapper.ProfileMapper
import app.auth.model.RequestParams
import app.upload2.QueuedUpload
import app.upload2.QueuedUploadDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import profile.model.AuthResult
import profile4.ProfileResult
import profile4.UpdateProfileParams

class PrivateProfileRepositoryImpl :
  UserRepository {
  companion object {
    // Shared by all instances built without an explicit state flow
    private val defaultState = MutableSharedFlow<Empty>()
  }
  private val dataSource: NotificationDataSource
  private val dispatcher: CoroutineDispatcher
  private val firebaseStoragePath: String
  private val state: MutableSharedFlow<Empty>
  private val mapper: ProfileMapper
  private val uploadDAO: QueuedUploadDao

  constructor(
    uploadDAO: QueuedUploadDao,
    dataSource: NotificationDataSource,
    dispatcher: CoroutineDispatcher,
    firebaseStoragePath: String,
    mapper: ProfileMapper,
    state: MutableSharedFlow<Empty>
  ) {
    this.uploadDAO = uploadDAO
    this.dataSource = dataSource
    this.dispatcher = dispatcher
    this.firebaseStoragePath = firebaseStoragePath
    this.mapper = mapper
    this.state = state
  }

  /**
   * Uses Dispatchers.IO and the companion flow, so all instances built this way share one flow and
   * each sees the others' syncData emissions.
   */
  constructor(
    uploadDAO: QueuedUploadDao,
    dataSource: NotificationDataSource,
    firebaseStoragePath: String,
    mapper: ProfileMapper
  ) : this(
      uploadDAO,
      dataSource,
      Dispatchers.IO, firebaseStoragePath,
      mapper,
      defaultState
  )

  override suspend fun syncData(params: UpdateProfileParams): AuthResult {
    return withContext(dispatcher) {
      val summary = dataSource.updateSettingsSummary(params)
      // The companion flow has no replay or buffer, so this emit is dropped when nobody collects
      // and otherwise suspends until each collector takes it; if updateSettingsSummary throws,
      // nothing is emitted.
      state.emit(Empty)
      mapper.toAuthMethod(summary)
    }
  }

  override suspend fun getProfile(): ProfileResult {
    return dataSource.getSubscriptions()
  }

  override suspend fun updateSettings(params: RequestParams) {
    dataSource.saveSettings(params)
  }

  override suspend fun addTokens( firebaseUserID: String, tokens: List<String>) {
    dataSource.registerTokens(firebaseUserID, tokens)
  }

  override suspend fun removeTokens( firebaseUserID: String, tokens: List<String>) {
    dataSource.unregisterTokens(firebaseUserID, tokens)
  }

  override suspend fun deleteAccount() {
    dataSource.resetNotifications()
  }

  override suspend fun createProfile(firebaseId: String, filePath: String?): Long {
    return withContext(dispatcher) {
      // Returns the Long from insertUpload for an upload built from the id, optional file path and
      // storage path.
      uploadDAO.insertUpload(QueuedUpload.createUpload(
          firebaseId,
          filePath,
          firebaseStoragePath
      ))
    }
  }

  override fun observeState(): MutableSharedFlow<Empty> {
    return state
  }
}
