/*
 * Stores and loads queued uploads and their upload objects in two SQLite tables, QueuedUpload and
 * UploadObject, linked by UploadObject.queuedUploadIdFk. The constructor builds four adapters, an
 * insert and an update for each entity, whose SQL strings and bind indexes must stay in step with
 * the column lists. Each write method wraps one adapter call between database.e() and database.i()
 * in finally, reaching database.B() only when the call returns. getUploadById reads one
 * QueuedUpload row, gathers its id as a key, and fetchUploadObjects fills that key's list from
 * UploadObject in batches of at most 999 keys before the result is assembled.
 */
package app.upload2;

import android.database.Cursor;

import common.converter.DateTimeConverter;
import common.converter.StatusConverter;
import common.converter.StringEnumConverter;

import app.room.ipc.h_2;
import app.room.ipc.i_2;
import app.room.ipc.u_2;
import app.room.ipc.x_2;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import l5.n_2;

import app.upload4.ReportType;
import app.upload4.UploadStatus;

import app.util.collections.g_2;

/**
 * Every query and write goes through the single database object passed to the constructor, which
 * the four adapters also receive.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QueuedUploadDaoImpl extends QueuedUploadDao {
  // Shared by all methods; the write methods call d(), e(), B() and i() on it in that order, and
  // both readers pass it with their statements.
  private final u_2 database;

  // Built once in the constructor and reused by every insertUpload call.
  private final i_2<QueuedUpload> queuedUploadInsertionAdapter;

  // Used by insertUploadObjects, which hands it all objects of one call at once.
  private final i_2<UploadObject> uploadObjectInsertionAdapter;

  // Used by updateUpload; its WHERE clause matches on the entity's queuedUploadId.
  private final h_2<QueuedUpload> queuedUploadUpdateAdapter;

  // Used by updateUploadObject; its WHERE clause matches on the entity's uploadObjectId.
  private final h_2<UploadObject> uploadObjectUpdateAdapter;

  // Shared by the insert and update binders and by getUploadById: a status written through
  // fromStatus is read back with getLong and passed to toStatus, so the two conversions must
  // round-trip.
  private final StatusConverter uploadStatusConverter = new StatusConverter();

  // Converts created and modified for both entities; the value from fromDateTime is read back with
  // getLong and passed to toDateTime, so the pair must round-trip.
  private final DateTimeConverter dateConverter = new DateTimeConverter();

  // Turns uploadType into text and back; a null from fromType is written through the y0 branch,
  // and toType receives null when the column is NULL.
  private final StringEnumConverter uploadTypeConverter = new StringEnumConverter();

  // Creates all four adapters up front, each an anonymous subclass that supplies its SQL through
  // e() and its binding through i().
  public QueuedUploadDaoImpl(u_2 database) {
    this.database = database;
    this.queuedUploadInsertionAdapter = new i_2<QueuedUpload>(database) {
      @Override
      public String e() {
        // Twenty-one columns and twenty-one placeholders; the bind indexes 1 to 21 below follow
        // this column order. nullif(?, 0) turns a bound id of 0 into NULL (id 0 becomes NULL, id
        // 42 stays 42), and OR ABORT makes a constraint violation abort this statement with an
        // error.
        return "INSERT OR ABORT INTO `QueuedUpload` (`queuedUploadId`,`content`,`uploadStatus`,`created`,`modified`,`zippedPath`,`uploadType`,`firestoreStorageReference`,`firebaseID`,`firestoreSessionUri`,`bucketID`,`appVersionString`,`postID`,`commentID`,`offenderFirebaseId`,`reportCategory`,`profilePicture`,`categoryType`,`title`,`description`,`bikeSpecs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(n_2 statement, QueuedUpload entity) {
        // The id has no null branch; an id of 0 reaches the database as NULL through nullif in the
        // SQL.
        statement.k0(1, entity.getQueuedUploadId());
        // Each nullable text field follows the same pattern, y0 with the index when the getter
        // returns null and c0 with the value otherwise, so every index must equal the column's
        // position in the SQL.
        if (entity.getContent() == null) {
          statement.y0(2);
        } else {
          statement.c0(2, entity.getContent());
        }
        // Status and both timestamps have no null branch; their converted values go straight to
        // k0.
        statement.k0(3, uploadStatusConverter.fromStatus(entity.getUploadStatus()));
        statement.k0(4, dateConverter.fromDateTime(entity.getCreated()));
        statement.k0(5, dateConverter.fromDateTime(entity.getModified()));
        if (entity.getZippedPath() == null) {
          statement.y0(6);
        } else {
          statement.c0(6, entity.getZippedPath());
        }
        // The null test is on the converted text rather than on the enum, so any type that
        // fromType maps to null is written through y0.
        final String _tmp = uploadTypeConverter.fromType(entity.getUploadType());
        if (_tmp == null) {
          statement.y0(7);
        } else {
          statement.c0(7, _tmp);
        }
        if (entity.getFirestoreStorageReference() == null) {
          statement.y0(8);
        } else {
          statement.c0(8, entity.getFirestoreStorageReference());
        }
        if (entity.getFirebaseID() == null) {
          statement.y0(9);
        } else {
          statement.c0(9, entity.getFirebaseID());
        }
        if (entity.getFirestoreSessionUri() == null) {
          statement.y0(10);
        } else {
          statement.c0(10, entity.getFirestoreSessionUri());
        }
        if (entity.getBucketID() == null) {
          statement.y0(11);
        } else {
          statement.c0(11, entity.getBucketID());
        }
        if (entity.getAppVersionString() == null) {
          statement.y0(12);
        } else {
          statement.c0(12, entity.getAppVersionString());
        }
        if (entity.getPostID() == null) {
          statement.y0(13);
        } else {
          statement.c0(13, entity.getPostID());
        }
        if (entity.getCommentID() == null) {
          statement.y0(14);
        } else {
          statement.c0(14, entity.getCommentID());
        }
        if (entity.getOffenderFirebaseId() == null) {
          statement.y0(15);
        } else {
          statement.c0(15, entity.getOffenderFirebaseId());
        }
        if (entity.getReportCategory() == null) {
          statement.y0(16);
        } else {
          statement.c0(16, entity.getReportCategory());
        }
        if (entity.getProfilePicture() == null) {
          statement.y0(17);
        } else {
          statement.c0(17, entity.getProfilePicture());
        }
        if (entity.getCategoryType() == null) {
          statement.y0(18);
        } else {
          statement.c0(18, entity.getCategoryType());
        }
        if (entity.getTitle() == null) {
          statement.y0(19);
        } else {
          statement.c0(19, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.y0(20);
        } else {
          statement.c0(20, entity.getDescription());
        }
        // bikeSpecs is the last column, index 21; a new column has to be added to this SQL, both
        // binders and getUploadById together.
        if (entity.getBikeSpecs() == null) {
          statement.y0(21);
        } else {
          statement.c0(21, entity.getBikeSpecs());
        }
      }
    };
    this.uploadObjectInsertionAdapter = new i_2<UploadObject>(database) {
      @Override
      public String e() {
        // Seven columns; the entity's queuedUploadId goes to queuedUploadIdFk at index 3 and
        // getFileId to fileID at index 7, and nullif again maps an uploadObjectId of 0 to NULL.
        return "INSERT OR ABORT INTO `UploadObject` (`uploadObjectId`,`path`,`queuedUploadIdFk`,`mimeType`,`created`,`modified`,`fileID`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void i(n_2 statement, UploadObject entity) {
        statement.k0(1, entity.getUploadObjectId());
        if (entity.getPath() == null) {
          statement.y0(2);
        } else {
          statement.c0(2, entity.getPath());
        }
        // The parent link is a nullable Long, so an object without a parent upload takes the y0
        // branch instead of k0.
        if (entity.getQueuedUploadId() == null) {
          statement.y0(3);
        } else {
          statement.k0(3, entity.getQueuedUploadId());
        }
        if (entity.getMimeType() == null) {
          statement.y0(4);
        } else {
          statement.c0(4, entity.getMimeType());
        }
        // Timestamps are converted without a null test, as in the QueuedUpload binder.
        statement.k0(5, dateConverter.fromDateTime(entity.getCreated()));
        statement.k0(6, dateConverter.fromDateTime(entity.getModified()));
        if (entity.getFileId() == null) {
          statement.y0(7);
        } else {
          statement.c0(7, entity.getFileId());
        }
      }
    };
    this.queuedUploadUpdateAdapter = new h_2<QueuedUpload>(database) {
      @Override
      public String e() {
        // Sets all twenty-one columns, the key included, in the same order as the insert, and
        // selects the row by queuedUploadId; if no row holds that id, no row is changed.
        return "UPDATE OR ABORT `QueuedUpload` SET `queuedUploadId` = ?,`content` = ?,`uploadStatus` = ?,`created` = ?,`modified` = ?,`zippedPath` = ?,`uploadType` = ?,`firestoreStorageReference` = ?,`firebaseID` = ?,`firestoreSessionUri` = ?,`bucketID` = ?,`appVersionString` = ?,`postID` = ?,`commentID` = ?,`offenderFirebaseId` = ?,`reportCategory` = ?,`profilePicture` = ?,`categoryType` = ?,`title` = ?,`description` = ?,`bikeSpecs` = ? WHERE `queuedUploadId` = ?";
      }

      @Override
      public void i(n_2 statement, QueuedUpload entity) {
        statement.k0(1, entity.getQueuedUploadId());
        if (entity.getContent() == null) {
          statement.y0(2);
        } else {
          statement.c0(2, entity.getContent());
        }
        statement.k0(3, uploadStatusConverter.fromStatus(entity.getUploadStatus()));
        statement.k0(4, dateConverter.fromDateTime(entity.getCreated()));
        statement.k0(5, dateConverter.fromDateTime(entity.getModified()));
        if (entity.getZippedPath() == null) {
          statement.y0(6);
        } else {
          statement.c0(6, entity.getZippedPath());
        }
        final String _tmp = uploadTypeConverter.fromType(entity.getUploadType());
        if (_tmp == null) {
          statement.y0(7);
        } else {
          statement.c0(7, _tmp);
        }
        if (entity.getFirestoreStorageReference() == null) {
          statement.y0(8);
        } else {
          statement.c0(8, entity.getFirestoreStorageReference());
        }
        if (entity.getFirebaseID() == null) {
          statement.y0(9);
        } else {
          statement.c0(9, entity.getFirebaseID());
        }
        if (entity.getFirestoreSessionUri() == null) {
          statement.y0(10);
        } else {
          statement.c0(10, entity.getFirestoreSessionUri());
        }
        if (entity.getBucketID() == null) {
          statement.y0(11);
        } else {
          statement.c0(11, entity.getBucketID());
        }
        if (entity.getAppVersionString() == null) {
          statement.y0(12);
        } else {
          statement.c0(12, entity.getAppVersionString());
        }
        if (entity.getPostID() == null) {
          statement.y0(13);
        } else {
          statement.c0(13, entity.getPostID());
        }
        if (entity.getCommentID() == null) {
          statement.y0(14);
        } else {
          statement.c0(14, entity.getCommentID());
        }
        if (entity.getOffenderFirebaseId() == null) {
          statement.y0(15);
        } else {
          statement.c0(15, entity.getOffenderFirebaseId());
        }
        if (entity.getReportCategory() == null) {
          statement.y0(16);
        } else {
          statement.c0(16, entity.getReportCategory());
        }
        if (entity.getProfilePicture() == null) {
          statement.y0(17);
        } else {
          statement.c0(17, entity.getProfilePicture());
        }
        if (entity.getCategoryType() == null) {
          statement.y0(18);
        } else {
          statement.c0(18, entity.getCategoryType());
        }
        if (entity.getTitle() == null) {
          statement.y0(19);
        } else {
          statement.c0(19, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.y0(20);
        } else {
          statement.c0(20, entity.getDescription());
        }
        if (entity.getBikeSpecs() == null) {
          statement.y0(21);
        } else {
          statement.c0(21, entity.getBikeSpecs());
        }
        // Index 22 is the WHERE placeholder; binding the same id as index 1 leaves the row's key
        // at its current value.
        statement.k0(22, entity.getQueuedUploadId());
      }
    };
    this.uploadObjectUpdateAdapter = new h_2<UploadObject>(database) {
      @Override
      public String e() {
        // Same shape for UploadObject: seven SET columns in insert order and the WHERE value at
        // index 8, matched by uploadObjectId.
        return "UPDATE OR ABORT `UploadObject` SET `uploadObjectId` = ?,`path` = ?,`queuedUploadIdFk` = ?,`mimeType` = ?,`created` = ?,`modified` = ?,`fileID` = ? WHERE `uploadObjectId` = ?";
      }

      @Override
      public void i(n_2 statement, UploadObject entity) {
        statement.k0(1, entity.getUploadObjectId());
        if (entity.getPath() == null) {
          statement.y0(2);
        } else {
          statement.c0(2, entity.getPath());
        }
        if (entity.getQueuedUploadId() == null) {
          statement.y0(3);
        } else {
          statement.k0(3, entity.getQueuedUploadId());
        }
        if (entity.getMimeType() == null) {
          statement.y0(4);
        } else {
          statement.c0(4, entity.getMimeType());
        }
        statement.k0(5, dateConverter.fromDateTime(entity.getCreated()));
        statement.k0(6, dateConverter.fromDateTime(entity.getModified()));
        if (entity.getFileId() == null) {
          statement.y0(7);
        } else {
          statement.c0(7, entity.getFileId());
        }
        // Same id as index 1, so the object keeps its key while every other column is overwritten.
        statement.k0(8, entity.getUploadObjectId());
      }
    };
  }

  // Calls d(), then e(), runs the insert, and reaches B() only if k returns; i() in finally runs
  // on both the normal and the exception path, so an exception from the insert still propagates
  // after i().
  @Override
  public long insertUpload(final QueuedUpload upl) {
    this.database.d();
    this.database.e();
    try {
      long _result = this.queuedUploadInsertionAdapter.k(upl);
      this.database.B();
      return _result;
    } finally {
      this.database.i();
    }
  }

  // Same sequence as insertUpload, but the whole varargs array goes to l in one call inside a
  // single e()/i() pair; a call with no arguments still reaches l with an empty array.
  @Override
  public Long[] insertUploadObjects(final UploadObject... uploadObjct) {
    this.database.d();
    this.database.e();
    try {
      Long[] _result = this.uploadObjectInsertionAdapter.l(uploadObjct);
      this.database.B();
      return _result;
    } finally {
      this.database.i();
    }
  }

  // _total starts at 0 and adds the single value from j, so the method returns exactly that value;
  // B() is skipped if j throws.
  @Override
  public int updateUpload(final QueuedUpload myUpload) {
    this.database.d();
    this.database.e();
    try {
      int _total = 0;
      _total += this.queuedUploadUpdateAdapter.j(myUpload);
      this.database.B();
      return _total;
    } finally {
      this.database.i();
    }
  }

  // Same pattern as updateUpload, for one UploadObject matched by uploadObjectId.
  @Override
  public int updateUploadObject(final UploadObject updateObj) {
    this.database.d();
    this.database.e();
    try {
      int _total = 0;
      _total += this.uploadObjectUpdateAdapter.j(updateObj);
      this.database.B();
      return _total;
    } finally {
      this.database.i();
    }
  }

  // Returns null when no QueuedUpload has the given id; otherwise an UploadWithObjects whose
  // objects list is never null and is empty when no UploadObject row points at the id. LIMIT 1
  // means at most one row, so at most one key is gathered below.
  @Override
  public UploadWithObjects getUploadById(final long id) {
    final String _sql = "SELECT QueuedUpload.* FROM QueuedUpload WHERE QueuedUpload.queuedUploadId == ? LIMIT 1";
    final x_2 _statement = x_2.g(_sql, 1);
    int _argIndex = 1;
    // The id is the only argument, bound at index 1 to the single placeholder.
    _statement.k0(_argIndex, id);
    this.database.d();
    final Cursor _cursor = j5.b_2.b(database, _statement, true, null);
    try {
      // These indexes are used by every later read of this cursor, so each name must match a
      // column of QueuedUpload.
      final int _cursorIndexOfQueuedUploadId = j5.a_2.e(_cursor, "queuedUploadId");
      final int _cursorIndexOfContent = j5.a_2.e(_cursor, "content");
      final int _cursorIndexOfUploadStatus = j5.a_2.e(_cursor, "uploadStatus");
      final int _cursorIndexOfCreated = j5.a_2.e(_cursor, "created");
      final int _cursorIndexOfModified = j5.a_2.e(_cursor, "modified");
      final int _cursorIndexOfZippedPath = j5.a_2.e(_cursor, "zippedPath");
      final int _cursorIndexOfUploadType = j5.a_2.e(_cursor, "uploadType");
      final int _cursorIndexOfFirestoreStorageReference = j5.a_2.e(_cursor, "firestoreStorageReference");
      final int _cursorIndexOfFirebaseID = j5.a_2.e(_cursor, "firebaseID");
      final int _cursorIndexOfFirestoreSessionUri = j5.a_2.e(_cursor, "firestoreSessionUri");
      final int _cursorIndexOfBucketID = j5.a_2.e(_cursor, "bucketID");
      final int _cursorIndexOfAppVersionString = j5.a_2.e(_cursor, "appVersionString");
      final int _cursorIndexOfPostID = j5.a_2.e(_cursor, "postID");
      final int _cursorIndexOfCommentID = j5.a_2.e(_cursor, "commentID");
      final int _cursorIndexOfOffenderFirebaseId = j5.a_2.e(_cursor, "offenderFirebaseId");
      final int _cursorIndexOfReportCategory = j5.a_2.e(_cursor, "reportCategory");
      final int _cursorIndexOfProfilePicture = j5.a_2.e(_cursor, "profilePicture");
      final int _cursorIndexOfCategoryType = j5.a_2.e(_cursor, "categoryType");
      final int _cursorIndexOfTitle = j5.a_2.e(_cursor, "title");
      final int _cursorIndexOfDescription = j5.a_2.e(_cursor, "description");
      final int _cursorIndexOfBikeSpecs = j5.a_2.e(_cursor, "bikeSpecs");
      // Gets one empty list per upload id in the first pass; fetchUploadObjects then adds the
      // matching UploadObject rows to those lists.
      final g_2<ArrayList<UploadObject>> _collectionUploadObjects = new g_2<ArrayList<UploadObject>>();
      // First pass: for each row with a non-null id, a new list is stored under that id only when
      // h returns null for it, so a repeated id keeps its first list.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfQueuedUploadId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfQueuedUploadId);
          ArrayList<UploadObject> _tmpRelation = _collectionUploadObjects.h(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<UploadObject>();
            _collectionUploadObjects.n(_tmpKey, _tmpRelation);
          }
        }
      }
      // The first pass leaves the cursor after the last row; this moves it back before the first
      // row.
      _cursor.moveToPosition(-1);
      // Children for every gathered key are loaded before the parent is built, so the lists are
      // complete when attached to the result.
      fetchUploadObjects(_collectionUploadObjects);
      final UploadWithObjects _result;
      // moveToFirst fails only for an empty cursor, which yields the null result.
      if (_cursor.moveToFirst()) {
        final QueuedUpload _tmpQueuedUpload;
        // True only when every selected column is NULL; a row matched by queuedUploadId == ? has a
        // non-null id, because NULL never compares equal, so for rows this query returns the
        // upload is built.
        final boolean _cursorQueuedUploadId = _cursor.isNull(_cursorIndexOfQueuedUploadId)
            && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfUploadStatus)
            && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfModified)
            && _cursor.isNull(_cursorIndexOfZippedPath)
            && _cursor.isNull(_cursorIndexOfUploadType)
            && _cursor.isNull(_cursorIndexOfFirestoreStorageReference)
            && _cursor.isNull(_cursorIndexOfFirebaseID)
            && _cursor.isNull(_cursorIndexOfFirestoreSessionUri)
            && _cursor.isNull(_cursorIndexOfBucketID)
            && _cursor.isNull(_cursorIndexOfAppVersionString)
            && _cursor.isNull(_cursorIndexOfPostID)
            && _cursor.isNull(_cursorIndexOfCommentID)
            && _cursor.isNull(_cursorIndexOfOffenderFirebaseId)
            && _cursor.isNull(_cursorIndexOfReportCategory)
            && _cursor.isNull(_cursorIndexOfProfilePicture)
            && _cursor.isNull(_cursorIndexOfCategoryType) && _cursor.isNull(_cursorIndexOfTitle)
            && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBikeSpecs);
        if (!_cursorQueuedUploadId) {
          final long _tmpQueuedUploadId;
          _tmpQueuedUploadId = _cursor.getLong(_cursorIndexOfQueuedUploadId);
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          final long _tmp;
          // Status, created and modified are read with getLong with no null test and handed
          // straight to the converters, unlike the text columns around them.
          _tmp = _cursor.getLong(_cursorIndexOfUploadStatus);
          final UploadStatus _tmpUploadStatus;
          _tmpUploadStatus = uploadStatusConverter.toStatus(_tmp);
          final long _tmp_1;
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreated);
          final LocalDateTime _tmpCreated;
          _tmpCreated = dateConverter.toDateTime(_tmp_1);
          final long _tmp_2;
          _tmp_2 = _cursor.getLong(_cursorIndexOfModified);
          final LocalDateTime _tmpModified;
          _tmpModified = dateConverter.toDateTime(_tmp_2);
          final String _tmpZippedPath;
          if (_cursor.isNull(_cursorIndexOfZippedPath)) {
            _tmpZippedPath = null;
          } else {
            _tmpZippedPath = _cursor.getString(_cursorIndexOfZippedPath);
          }
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfUploadType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfUploadType);
          }
          final ReportType _tmpUploadType;
          // toType receives the text, or null when the column is NULL.
          _tmpUploadType = uploadTypeConverter.toType(_tmp_3);
          final String _tmpFirestoreStorageReference;
          if (_cursor.isNull(_cursorIndexOfFirestoreStorageReference)) {
            _tmpFirestoreStorageReference = null;
          } else {
            _tmpFirestoreStorageReference = _cursor.getString(_cursorIndexOfFirestoreStorageReference);
          }
          final String _tmpFirebaseID;
          if (_cursor.isNull(_cursorIndexOfFirebaseID)) {
            _tmpFirebaseID = null;
          } else {
            _tmpFirebaseID = _cursor.getString(_cursorIndexOfFirebaseID);
          }
          final String _tmpFirestoreSessionUri;
          if (_cursor.isNull(_cursorIndexOfFirestoreSessionUri)) {
            _tmpFirestoreSessionUri = null;
          } else {
            _tmpFirestoreSessionUri = _cursor.getString(_cursorIndexOfFirestoreSessionUri);
          }
          final String _tmpBucketID;
          if (_cursor.isNull(_cursorIndexOfBucketID)) {
            _tmpBucketID = null;
          } else {
            _tmpBucketID = _cursor.getString(_cursorIndexOfBucketID);
          }
          final String _tmpAppVersionString;
          if (_cursor.isNull(_cursorIndexOfAppVersionString)) {
            _tmpAppVersionString = null;
          } else {
            _tmpAppVersionString = _cursor.getString(_cursorIndexOfAppVersionString);
          }
          final String _tmpPostID;
          if (_cursor.isNull(_cursorIndexOfPostID)) {
            _tmpPostID = null;
          } else {
            _tmpPostID = _cursor.getString(_cursorIndexOfPostID);
          }
          final String _tmpCommentID;
          if (_cursor.isNull(_cursorIndexOfCommentID)) {
            _tmpCommentID = null;
          } else {
            _tmpCommentID = _cursor.getString(_cursorIndexOfCommentID);
          }
          final String _tmpOffenderFirebaseId;
          if (_cursor.isNull(_cursorIndexOfOffenderFirebaseId)) {
            _tmpOffenderFirebaseId = null;
          } else {
            _tmpOffenderFirebaseId = _cursor.getString(_cursorIndexOfOffenderFirebaseId);
          }
          final String _tmpReportCategory;
          if (_cursor.isNull(_cursorIndexOfReportCategory)) {
            _tmpReportCategory = null;
          } else {
            _tmpReportCategory = _cursor.getString(_cursorIndexOfReportCategory);
          }
          final String _tmpProfilePicture;
          if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
            _tmpProfilePicture = null;
          } else {
            _tmpProfilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
          }
          final String _tmpCategoryType;
          if (_cursor.isNull(_cursorIndexOfCategoryType)) {
            _tmpCategoryType = null;
          } else {
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpBikeSpecs;
          if (_cursor.isNull(_cursorIndexOfBikeSpecs)) {
            _tmpBikeSpecs = null;
          } else {
            _tmpBikeSpecs = _cursor.getString(_cursorIndexOfBikeSpecs);
          }
          // Constructor arguments follow the same column order as the insert statement.
          _tmpQueuedUpload = new QueuedUpload(_tmpQueuedUploadId,_tmpContent,_tmpUploadStatus,_tmpCreated,_tmpModified,_tmpZippedPath,_tmpUploadType,_tmpFirestoreStorageReference,_tmpFirebaseID,_tmpFirestoreSessionUri,_tmpBucketID,_tmpAppVersionString,_tmpPostID,_tmpCommentID,_tmpOffenderFirebaseId,_tmpReportCategory,_tmpProfilePicture,_tmpCategoryType,_tmpTitle,_tmpDescription,_tmpBikeSpecs);
        } else {
          _tmpQueuedUpload = null;
        }
        final ArrayList<UploadObject> _tmpUploadObjectsCollection;
        // The list is looked up again with the same id used as the key in the first pass; a NULL
        // id gives no list.
        if (!_cursor.isNull(_cursorIndexOfQueuedUploadId)) {
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfQueuedUploadId);
          _tmpUploadObjectsCollection = _collectionUploadObjects.h(_tmpKey_1);
        } else {
          _tmpUploadObjectsCollection = null;
        }
        ArrayList<UploadObject> _tmpUploadObjectsCollection_1 = _tmpUploadObjectsCollection;
        // Falls back to a new empty list, so an upload with no UploadObject rows still gets a
        // non-null, empty objects list.
        if (_tmpUploadObjectsCollection_1 == null) {
          _tmpUploadObjectsCollection_1 = new ArrayList<UploadObject>();
        }
        _result = new UploadWithObjects();
        _result.setUpload(_tmpQueuedUpload);
        _result.setObjects(_tmpUploadObjectsCollection_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including the null result and any exception, closing the cursor and
      // then calling v() on the statement.
      _cursor.close();
      _statement.v();
    }
  }

  // Adds to each list in _collection the UploadObject rows whose queuedUploadIdFk equals that
  // list's key, splitting large key sets into batches and otherwise running one IN query; nothing
  // is returned, results land in the lists the collection holds.
  private void fetchUploadObjects(
      final g_2<ArrayList<UploadObject>> _collection) {
    if (_collection.k()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_collection.r() > 999) {
      // Batches hold up to 999 keys. With 2500 keys the loop recurses at i = 998 and i = 1997 with
      // 999 keys each, and the tail call after the loop handles the remaining 502; with exactly
      // 1998 keys _tmp is 0 after the loop and no tail call is made.
      g_2<ArrayList<UploadObject>> _tmpInnerCollection = new g_2<ArrayList<UploadObject>>(999);
      int _limit = _collection.r();
      int _tmp = 0;
      for (int i = 0; i < _limit; i++) {
        _tmpInnerCollection.n(_collection.l(i), _collection.s(i));
        _tmp++;
        if (_tmp == 999) {
          // load the full batch
          fetchUploadObjects(_tmpInnerCollection);
          // Each recursive call gets at most 999 keys, so it skips this branch and goes straight
          // to the query; the counter then restarts and a fresh batch takes the next keys.
          _tmp = 0;

          // create new inner collection
          _tmpInnerCollection = new g_2<ArrayList<UploadObject>>(999);
        }
      }
      if (_tmp > 0) {
        // load rest
        fetchUploadObjects(_tmpInnerCollection);
      }
      // Returning here keeps the single-query path below from ever receiving more than 999 keys.
      return;
    }
    final StringBuilder _stringBuilder = j5.d_2.b();
    _stringBuilder.append("SELECT `uploadObjectId`,`path`,`queuedUploadIdFk`,`mimeType`,`created`,`modified`,`fileID` FROM `UploadObject` WHERE `queuedUploadIdFk` IN (");
    final int _inputSize = _collection.r();
    j5.d_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key, so the statement is created with exactly _inputSize arguments.
    final int _argCount = 0 + _inputSize;
    final x_2 _stmt = x_2.g(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in collection order at indexes 1 to n; for keys 7 and 9, 7 goes to index 1
    // and 9 to index 2.
    for (int i = 0; i < _collection.r(); i++) {
      long _item = _collection.l(i);
      _stmt.k0(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = j5.b_2.b(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = j5.a_2.d(_cursor, "queuedUploadIdFk");
      // Without a queuedUploadIdFk column the method adds nothing and returns; the finally block
      // still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions follow the explicit SELECT column list above, so reordering that list
      // means changing these constants too.
      final int _cursorIndexOfUploadObjectId = 0;
      final int _cursorIndexOfPath = 1;
      final int _cursorIndexOfQueuedUploadId = 2;
      final int _cursorIndexOfMimeType = 3;
      final int _cursorIndexOfCreated = 4;
      final int _cursorIndexOfModified = 5;
      final int _cursorIndexOfFileId = 6;
      while(_cursor.moveToNext()) {
        // Rows with a NULL foreign key, and rows whose key has no list in the collection, are
        // skipped; matching rows are appended in cursor order, so a key with several objects gets
        // them all.
        if(!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<UploadObject> _tmpRelation = _collection.h(_tmpKey);
          if (_tmpRelation != null) {
            final UploadObject _item_1;
            final long _tmpUploadObjectId;
            _tmpUploadObjectId = _cursor.getLong(_cursorIndexOfUploadObjectId);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            // Read into a nullable Long to mirror the y0/k0 branches used when this column is
            // bound.
            final Long _tmpQueuedUploadId;
            if (_cursor.isNull(_cursorIndexOfQueuedUploadId)) {
              _tmpQueuedUploadId = null;
            } else {
              _tmpQueuedUploadId = _cursor.getLong(_cursorIndexOfQueuedUploadId);
            }
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreated);
            final LocalDateTime _tmpCreated;
            _tmpCreated = dateConverter.toDateTime(_tmp);
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfModified);
            final LocalDateTime _tmpModified;
            _tmpModified = dateConverter.toDateTime(_tmp_1);
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            // Arguments follow the entity's column order: id, path, parent id, mime type, created,
            // modified, file id.
            _item_1 = new UploadObject(_tmpUploadObjectId,_tmpPath,_tmpQueuedUploadId,_tmpMimeType,_tmpCreated,_tmpModified,_tmpFileId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Reports no required converter classes; the list from Collections.emptyList cannot be modified.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
