/*
 * Abstract base for look entities that fills its fields either from a local Looks row or through
 * setters, and serves them through the Look accessors. Both constructors read the row plus its
 * LooksToGarments link rows: the shorter one collects garment server ids into a CSValues, while
 * the fuller one resolves local garment ids through a cached provider into Garment objects.
 * Optional values start at a sentinel (negative or null), and their getters throw
 * ValueNotSetException until a constructor, setter or shallowCopy supplies them. invalidate
 * reloads the look by id from storage and copies the fresh state into this instance.
 */
package com.ixtanix.me.domain.entity.look;

import com.ixtanix.me.domain.db.Query;
import com.ixtanix.me.domain.db.RowAdapter;
import com.ixtanix.me.domain.db.TableAdapter;
import com.ixtanix.me.domain.db.schema.UserDB;
import com.ixtanix.me.domain.entity.BaseEntity;
import com.ixtanix.me.domain.entity.EntityStatus;
import com.ixtanix.me.domain.entity.common.User;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.providers.CachedProvider;
import com.ixtanix.me.domain.providers.EntitiesStorage;
import com.ixtanix.me.domain.utils.CSValues;
import com.ixtanix.me.domain.utils.ValueNotSetException;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLook extends BaseEntity implements Look {

  /**
   * -1 marks an unset value; the getters treat any negative value as missing, so 0 is a valid
   * value.
   */
  long publishedAt = -1;
  int viewsCount = -1;

  /**
   * Set by applyView, and it keeps a single instance from adding more than one view.
   */
  boolean isViewed;
  User user = null;
  CSValues garmentIds = null;
  List<Garment> garments = null;

  public BaseLook() {
  }

  /**
   * Reads only the id, server id, status and photo, so the counters, user and garments keep their
   * sentinel values. If any link row lacks a garment server id, the whole array is dropped and
   * CSValues receives null instead of a partial list.
   */
  public BaseLook(RowAdapter<UserDB.Looks> row, TableAdapter<UserDB.LooksToGarments> looksToGarmentsTable) {
    id = row.getInt(UserDB.Looks._id);
    serverId = row.getString(UserDB.Looks.server_id);
    status = (EntityStatus) row.getEnum(UserDB.Looks.status, EntityStatus.class);
    photoUrl = row.getString(UserDB.Looks.photo);
    RowAdapter<UserDB.LooksToGarments> looksToGarmentsRow = looksToGarmentsTable.getRowAdapter(
        new Query.SelectForIntValue<>(UserDB.LooksToGarments.look_id, id));
    String[] ids = new String[looksToGarmentsRow.size()];
    while (looksToGarmentsRow.nextRow()) {
      String garmentServerId = looksToGarmentsRow.getString(UserDB.LooksToGarments.garment_server_id);
      if (garmentServerId == null) {
        ids = null;
        break;
      }
      // Indexes by the adapter's current row position, which the array was sized for through
      // size().
      ids[looksToGarmentsRow.currentRow()] = garmentServerId;
    }
    looksToGarmentsRow.close();
    garmentIds = new CSValues(ids);
  }

  /**
   * Reads the full row, including timestamps and counters, and resolves each linked garment by its
   * local garment_id through the cache, in link-row order. garmentIds stays null here.
   */
  public BaseLook(RowAdapter<UserDB.Looks> row, TableAdapter<UserDB.LooksToGarments> looksToGarmentsTable,
                  CachedProvider<Integer, Garment> garmentCsp) {
    id = row.getInt(UserDB.Looks._id);
    serverId = row.getString(UserDB.Looks.server_id);
    createdAt = row.getLong(UserDB.Looks.created_at);
    updatedAt = row.getLong(UserDB.Looks.updated_at);
    status = (EntityStatus) row.getEnum(UserDB.Looks.status, EntityStatus.class);
    photoUrl = row.getString(UserDB.Looks.photo);
    likesCount = row.getInt(UserDB.Looks.likes_count);
    commentsCount = row.getInt(UserDB.Looks.comments_count);
    shared = row.getBoolean(UserDB.Looks.shared);
    viewsCount = row.getInt(UserDB.Looks.views_count);
    RowAdapter<UserDB.LooksToGarments> looksToGarmentsRow = looksToGarmentsTable.getRowAdapter(
        new Query.SelectForIntValue<>(UserDB.LooksToGarments.look_id, id));
    garments = new ArrayList<>(looksToGarmentsRow.size());
    while (looksToGarmentsRow.nextRow()) {
      garments.add(
          garmentCsp.getByKey(looksToGarmentsRow.getInt(UserDB.LooksToGarments.garment_id)));
    }
    looksToGarmentsRow.close();
  }

  @Override
  public long publishedAt() {
    if (publishedAt < 0) {
      throw new ValueNotSetException("publishedAt", this);
    }
    return publishedAt;
  }

  @Override
  public int viewsCount() {
    if (viewsCount < 0) {
      throw new ValueNotSetException("viewsCount", this);
    }
    return viewsCount;
  }

  /**
   * A look with a positive local id counts as viewed whatever the flag says.
   */
  public boolean isViewed() {
    return id > 0 || isViewed;
  }

  /**
   * Only the first call on an instance increments the count; later calls do nothing.
   */
  public void applyView() {
    if (!isViewed) {
      ++viewsCount;
      isViewed = true;
    }
  }

  @Override
  public CSValues garmentsServerIds() {
    return garmentIds;
  }

  @Override
  public User user() {
    if (user == null) {
      throw new ValueNotSetException("user", this);
    }

    return user;
  }

  @Override
  public  List<Garment> garments() {
    if (garments == null) {
      throw new ValueNotSetException("garments", this);
    }

    return garments;
  }

  @Override
  public synchronized void invalidate(EntitiesStorage provider) {
    Look invalidated = provider.getLook(id());
    if (invalidated != null) {
      shallowCopy(BaseLook.cast(invalidated));
    }
  }

  /**
   * Copies references, so the user and the garment list are shared with the source afterwards;
   * isViewed is not copied.
   */
  public void shallowCopy(BaseLook source) {
    shallowCopyOf(source);
    publishedAt = source.publishedAt;
    viewsCount = source.viewsCount;
    user = source.user;
    garmentIds = source.garmentIds;
    garments = source.garments;
  }

  public void setPublishedAt(long publishedAt) {
    this.publishedAt = publishedAt;
  }

  public void setViewsCount(int viewsCount) {
    this.viewsCount = viewsCount;
  }

  public void setUser(User user) {
    this.user = user;
  }

  public void setGarmentIds(CSValues garmentIds) {
    this.garmentIds = garmentIds;
  }

  public void setGarments(List<Garment> garments) {
    this.garments = garments;
  }

  @Override
  public String toString() {
    return super.toString() + "publishedAt=" + publishedAt +
        ", viewsCount=" + viewsCount +
        ", user=" + user +
        ", garmentIds=" + garmentIds +
        ", garments=" + garments + '}';
  }

  /**
   * Unchecked downcast that throws ClassCastException for any other Look implementation.
   */
  public static BaseLook cast(Look look) {
    return (BaseLook) look;
  }

}
