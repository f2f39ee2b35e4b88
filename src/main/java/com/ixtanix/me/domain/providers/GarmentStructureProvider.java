/*
 * Reads sections, subtypes, details, detail values and cloth metadata from a structure database,
 * and localized strings from a separate translations database. It turns RowAdapter rows into
 * domain objects. Sections, subtypes and translations sit in map providers built in the
 * constructor, and their misses run the getXxxInternal query methods; every other lookup queries
 * on each call. Each method closes the row adapter it opens before it returns or throws its own
 * exception. initSections attaches shallow sections to garments and, with lowCache, then empties
 * all three caches; getClothSection, getClothSubtype, initSections, clearCache and reconnect are
 * synchronized on the instance.
 */
package com.ixtanix.me.domain.providers;

import com.ixtanix.me.domain.db.DBAdapter;
import com.ixtanix.me.domain.db.Query;
import com.ixtanix.me.domain.db.RowAdapter;
import com.ixtanix.me.domain.db.TableAdapter;
import com.ixtanix.me.domain.db.schema.ClothMetadataSchema;
import com.ixtanix.me.domain.db.schema.Structure;
import com.ixtanix.me.domain.db.schema.Translations;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.cloth.ClothDetail;
import com.ixtanix.me.domain.entity.cloth.ClothDetailValue;
import com.ixtanix.me.domain.entity.cloth.ClothMetadata;
import com.ixtanix.me.domain.entity.cloth.ClothSection;
import com.ixtanix.me.domain.entity.cloth.ClothSubtype;
import com.ixtanix.me.domain.entity.garment.BaseGarment;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.locale.Translation;
import com.ixtanix.me.domain.utils.Logger;
import com.ixtanix.me.domain.utils.MapCachedProvider;
import com.ixtanix.me.domain.utils.MultiMapCachedProvider;
import com.ixtanix.me.domain.utils.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;
import javax.inject.Named;

public final class GarmentStructureProvider {

    /**
     * Structure database, the source of the sections, subtypes, details, detail values and cloth
     * metadata tables.
     */
    final DBAdapter dbAdapter;

    /**
     * Separate database, read only for the Translations table.
     */
    final DBAdapter translationsDBAdapter;

    /**
     * Sections by id; a miss runs getClothSectionInternal.
     */
    final CachedProvider<Integer, ClothSection> sectionCachedProvider;
    /**
     * Translations keyed both by numeric id and by string key; a miss queries the translations
     * database.
     */
    final MultiMapCachedProvider<Integer, String, Translation> translationsCacheProvider;
    /**
     * Subtypes keyed both by id and by tag.
     */
    final MultiMapCachedProvider<Integer, String, ClothSubtype> subtypeCachedProvider;

    /**
     * When true, initSections clears all three caches after processing its garments.
     */
    final boolean lowCache;

    /**
     * The anonymous providers capture this instance, so their misses query through this object's
     * adapters.
     */
    @Inject
    public GarmentStructureProvider(@Named("Structure") DBAdapter dbAdapter,
                                    @Named("Translations") DBAdapter translationsDBAdapter,
                                    boolean lowCache) {
        this.dbAdapter = dbAdapter;
        this.translationsDBAdapter = translationsDBAdapter;
        this.lowCache = lowCache;

        sectionCachedProvider = new MapCachedProvider<Integer, ClothSection>() {
            @Override
            protected ClothSection findForKey(Integer key) {
                Query query = new Query.SelectForIntValue<>(Structure.Sections.id, key);
                return getClothSectionInternal(query);
            }
        };

        translationsCacheProvider = new MultiMapCachedProvider<Integer, String, Translation>() {
            @Override
            protected Integer getFirstKey(Translation value) {
                return value.getId();
            }

            @Override
            protected String getSecondKey(Translation value) {
                return value.getKey();
            }

            @Override
            protected Translation findForFirstKey(Integer key) {
                Query query = new Query.SelectForIntValue<>(Translations.id, key);
                return getTranslationInternal(query);
            }

            @Override
            protected Translation findForSecondKey(String key) {
                Query query = new Query.SelectForValue<>(Translations.key, key);
                return getTranslationInternal(query);
            }
        };

        subtypeCachedProvider = new MultiMapCachedProvider<Integer, String, ClothSubtype>() {
            @Override
            protected Integer getFirstKey(ClothSubtype value) {
                return value.getId();
            }

            @Override
            protected String getSecondKey(ClothSubtype value) {
                return value.getTag();
            }

            @Override
            protected ClothSubtype findForFirstKey(Integer key) {
                Query query = new Query.SelectForIntValue<>(Structure.Subtypes.id, key);
                return getClothSubtypeInternal(query);
            }

            @Override
            protected ClothSubtype findForSecondKey(String key) {
                Query query = new Query.SelectForValue<>(Structure.Subtypes.tag, key);
                return getClothSubtypeInternal(query);
            }
        };
    }

    /**
     * Matches rows whose body_part column equals the enum ordinal: a body part with ordinal 2
     * matches rows storing 2, so reordering BodyPart constants changes which rows match.
     */
    public List<ClothSection> getSections(BodyPart bodyPart) {
        Query query = new Query.SelectForIntValue<>(Structure.Sections.body_part, bodyPart.ordinal());
        RowAdapter<Structure.Sections> rowAdapter = getSectionsAdapter().getRowAdapter(query);
        List<ClothSection> list = new ArrayList<>(rowAdapter.size());
        while (rowAdapter.nextRow()) {
            // Section names resolve through the shared translations cache.
            ClothSection clothSection = ClothSection.create(rowAdapter, translationsCacheProvider);
            list.add(clothSection);
        }
        rowAdapter.close();
        return list;
    }

    /**
     * Uses the same query, but keeps a section only when filter.evaluate returns false, so the
     * predicate selects sections to exclude.
     */
    public List<ClothSection> getSections(BodyPart bodyPart, Predicate<ClothSection> filter) {
        Query query = new Query.SelectForIntValue<>(Structure.Sections.body_part, bodyPart.ordinal());
        RowAdapter<Structure.Sections> rowAdapter = getSectionsAdapter().getRowAdapter(query);
        List<ClothSection> list = new ArrayList<>(rowAdapter.size());
        while (rowAdapter.nextRow()) {
            ClothSection clothSection = ClothSection.create(rowAdapter, translationsCacheProvider);
            if (!filter.evaluate(clothSection)) {
                list.add(clothSection);
            }
        }
        rowAdapter.close();
        return list;
    }

    /**
     * Clears the caller's map, then fills and returns it, mapping each section to the translation
     * of "item " plus its tag. A null or empty collection returns the emptied map. Each section
     * costs one uncached translation query.
     */
    public Map<ClothSection, String> getSectionsNames(Collection<? extends ClothSection> sections, Map<ClothSection, String> result) {
        result.clear();
        if (sections == null || sections.isEmpty()) {
            return result;
        }
        for (ClothSection clothSection : sections) {
            String translation = getTranslationForKey("item " + clothSection.getTag());
            result.put(clothSection, translation);
        }
        return result;
    }

    /**
     * Counts the subtype rows for the section and answers true only for two or more, so a section
     * with exactly one subtype reports false.
     */
    public boolean hasSubtypes(ClothSection section) {
        int sectionId = section.getId();
        Query query = new Query.SelectForIntValue<>(Structure.Subtypes.section_id, sectionId);
        RowAdapter<Structure.Subtypes> rowAdapter = getSubtypesAdapter().getRowAdapter(query);
        int size = rowAdapter.size();
        rowAdapter.close();
        return size > 1;
    }

    public List<ClothSubtype> getSubtypes(ClothSection section) {
        int sectionId = section.getId();
        Query query = new Query.SelectForIntValue<>(Structure.Subtypes.section_id, sectionId);
        RowAdapter<Structure.Subtypes> rowAdapter = getSubtypesAdapter().getRowAdapter(query);
        List<ClothSubtype> list = new ArrayList<>(rowAdapter.size());
        while (rowAdapter.nextRow()) {
            ClothSubtype clothSubtype = ClothSubtype.create(rowAdapter);
            list.add(clothSubtype);
        }
        rowAdapter.close();
        return list;
    }

    /**
     * Unlike hasSubtypes, this is true as soon as one detail row exists.
     */
    public boolean hasDetails(ClothSubtype clothSubtype) {
        Query query = new Query.SelectForIntValue<>(Structure.Details.subtype_id, clothSubtype.getId());
        RowAdapter<Structure.Details> rowAdapter = getDetailsAdapter().getRowAdapter(query);
        boolean result = rowAdapter.nextRow();
        rowAdapter.close();
        return result;
    }

    /**
     * Sorted by ClothDetail's natural ordering after loading, which Collections.sort requires to
     * be Comparable.
     */
    public List<ClothDetail> getDetails(ClothSubtype clothSubtype) {
        List<ClothDetail> details = new ArrayList<>();
        Query query = new Query.SelectForIntValue<>(Structure.Details.subtype_id, clothSubtype.getId());
        RowAdapter<Structure.Details> rowAdapter = getDetailsAdapter().getRowAdapter(query);
        while (rowAdapter.nextRow()) {
            ClothDetail clothDetail = ClothDetail.create(rowAdapter, translationsCacheProvider);
            details.add(clothDetail);
        }
        rowAdapter.close();
        Collections.sort(details);
        return details;
    }

    /**
     * Maps every detail of the subtype to the caller's value from detailsMap, keeping that value
     * only if the detail still lists its tag. A missing value, or one whose tag no longer appears
     * in the detail's value rows, becomes UNDEFINED. The lookup uses a freshly created
     * ClothDetail, so it depends on ClothDetail's equals and hashCode matching the caller's keys.
     * Each present value costs an extra query in isDetailContainValue, and the TreeMap result
     * follows ClothDetail's natural order.
     */
    public Map<ClothDetail, ClothDetailValue> getDetailsMapWithDefaultValues(ClothSubtype clothSubtype, Map<ClothDetail, ClothDetailValue> detailsMap) {
        Map<ClothDetail, ClothDetailValue> details = new HashMap<>();
        Query query = new Query.SelectForIntValue<>(Structure.Details.subtype_id, clothSubtype.getId());
        RowAdapter<Structure.Details> rowAdapter = getDetailsAdapter().getRowAdapter(query);
        while (rowAdapter.nextRow()) {
            ClothDetail clothDetail = ClothDetail.create(rowAdapter, translationsCacheProvider);
            ClothDetailValue clothDetailValue = detailsMap.get(clothDetail);
            if (clothDetailValue == null || !isDetailContainValue(clothDetail, clothDetailValue)) {
                clothDetailValue = ClothDetailValue.UNDEFINED;
            }
            details.put(clothDetail, clothDetailValue);
        }
        rowAdapter.close();
        return new TreeMap<>(details);
    }

    /**
     * Returns the same key set, with every value UNDEFINED.
     */
    public Map<ClothDetail, ClothDetailValue> getDetailsMapWithDefaultValues(ClothSubtype clothSubtype) {
        Map<ClothDetail, ClothDetailValue> details = new HashMap<>();
        Query query = new Query.SelectForIntValue<>(Structure.Details.subtype_id, clothSubtype.getId());
        RowAdapter<Structure.Details> rowAdapter = getDetailsAdapter().getRowAdapter(query);
        while (rowAdapter.nextRow()) {
            ClothDetail clothDetail = ClothDetail.create(rowAdapter, translationsCacheProvider);
            details.put(clothDetail, ClothDetailValue.UNDEFINED);
        }
        rowAdapter.close();
        return new TreeMap<>(details);
    }

    /**
     * An id with no row falls back to the section with id 1 inside getClothSectionInternal.
     */
    public synchronized ClothSection getClothSection(int id) {
        return sectionCachedProvider.getByKey(id);
    }

    public synchronized ClothSubtype getClothSubtype(int id) {
        return subtypeCachedProvider.getByKey(id);
    }

    /**
     * Uncached. It throws IllegalArgumentException for an unknown id, whereas unknown sections and
     * subtypes fall back to id 1.
     */
    public ClothDetail getClothDetail(int id) {
        Query query = new Query.SelectForIntValue<>(Structure.Details.id, id);
        RowAdapter<Structure.Details> rowAdapter = getDetailsAdapter().getRowAdapter(query);
        if (!rowAdapter.nextRow()) {
            rowAdapter.close();
            throw new IllegalArgumentException("wrong id " + id);
        }
        ClothDetail detail = ClothDetail.create(rowAdapter, translationsCacheProvider);
        rowAdapter.close();
        return detail;
    }

    /**
     * The default is simply the first value row the query returns for the detail. It throws
     * IllegalArgumentException when the detail has no values.
     */
    public ClothDetailValue getDefaultValue(ClothDetail detail) {
        Query query = new Query.SelectForIntValue<>(Structure.DetailValues.detail_id, detail.getId());
        RowAdapter<Structure.DetailValues> rowAdapter = getDetailValuesAdapter().getRowAdapter(query);
        if (!rowAdapter.nextRow()) {
            rowAdapter.close();
            throw new IllegalArgumentException();
        }
        ClothDetailValue defaultValue = ClothDetailValue.create(rowAdapter, translationsCacheProvider);
        rowAdapter.close();
        return defaultValue;
    }

    public List<ClothDetailValue> getDetailValues(ClothDetail detail) {
        Query query = new Query.SelectForIntValue<>(Structure.DetailValues.detail_id, detail.getId());
        RowAdapter<Structure.DetailValues> rowAdapter = getDetailValuesAdapter().getRowAdapter(query);
        List<ClothDetailValue> list = new ArrayList<>(rowAdapter.size());
        while (rowAdapter.nextRow()) {
            ClothDetailValue value = ClothDetailValue.create(rowAdapter, translationsCacheProvider);
            list.add(value);
        }
        rowAdapter.close();
        return list;
    }

    /**
     * Scans the detail's value rows and returns true at the first tag accepted by equalToTag,
     * closing the adapter on both exits.
     */
    public boolean isDetailContainValue(ClothDetail detail, ClothDetailValue clothDetailValue) {
        Query query = new Query.SelectForIntValue<>(Structure.DetailValues.detail_id, detail.getId());
        RowAdapter<Structure.DetailValues> valuesAdapter = getDetailValuesAdapter().getRowAdapter(query);
        while (valuesAdapter.nextRow()) {
            if (clothDetailValue.equalToTag(valuesAdapter.getString(Structure.DetailValues.tag))) {
                valuesAdapter.close();
                return true;
            }
        }
        valuesAdapter.close();
        return false;
    }

    /**
     * Maps a subtype tag to its section through the tag-keyed subtype cache. A null subtype gives
     * section id 1.
     */
    public ClothSection getSectionForTag(String tag) {
        ClothSubtype subtype = getSubtypeForTag(tag);
        int sectionId = subtype == null ? 1 : subtype.getSectionId();
        return sectionCachedProvider.getByKey(sectionId);
    }

    /**
     * Any exception from the cache lookup is printed and swallowed, and the result is null.
     */
    public ClothSubtype getSubtypeForTag(String tag) {
        ClothSubtype subtype;
        try {
            subtype = subtypeCachedProvider.getBySecondKey(tag);
        } catch (Exception ex) {
            ex.printStackTrace();
            subtype = null;
        }
        return subtype;
    }

    /**
     * Query callback for the section cache. When no row matches it logs the query and returns
     * getClothSection(1), which goes back through the cache.
     */
    ClothSection getClothSectionInternal(Query query) {
        RowAdapter<Structure.Sections> rowAdapter = getSectionsAdapter().getRowAdapter(query);
        ClothSection clothSection;
        if (!rowAdapter.nextRow()) {
            rowAdapter.close();
            Logger.warn("wrong query: " + query);
            // unknown section: fall back to the section with id 1
            clothSection = getClothSection(1);
        } else {
            clothSection = ClothSection.create(rowAdapter, translationsCacheProvider);
            rowAdapter.close();
        }
        return clothSection;
    }

    /**
     * Query callback for the subtype cache, with the same id-1 fallback through getClothSubtype.
     */
    ClothSubtype getClothSubtypeInternal(Query query) {
        RowAdapter<Structure.Subtypes> rowAdapter = getSubtypesAdapter().getRowAdapter(query);
        ClothSubtype clothSubtype;
        if (!rowAdapter.nextRow()) {
            rowAdapter.close();
            Logger.warn("wrong query: " + query);
            // unknown subtype: fall back to the subtype with id 1
            clothSubtype = getClothSubtype(1);
        } else {
            clothSubtype = ClothSubtype.create(rowAdapter);
            rowAdapter.close();
        }
        return clothSubtype;
    }

    /**
     * Returns Translation.EMPTY rather than null when no row matches, logging the query.
     */
    Translation getTranslationInternal(Query query) {
        RowAdapter<Translations> rowAdapter = getTranslationsAdapter().getRowAdapter(query);
        Translation translation = Translation.EMPTY;
        if (rowAdapter.nextRow()) {
            translation = Translation.from(rowAdapter);
        } else {
            Logger.warn("can't find translations, query: " + query);
        }
        rowAdapter.close();
        return translation;
    }

    /**
     * Builds the key from "type " plus the section tag, so tag shirt becomes "type shirt".
     */
    public String getTranslationForChoseSubtype(ClothSection section) {
        String key = "type " + section.getTag();
        return getTranslationForKey(key);
    }

    /**
     * Uncached query on the key column. A missing key logs a warning and yields an empty string
     * rather than null.
     */
    public String getTranslationForKey(String key) {
        RowAdapter<Translations> rowAdapter = getTranslationsAdapter().getRowAdapter(new Query.SelectForValue<>(Translations.key, key));
        String translation = "";
        if (rowAdapter.nextRow()) {
            translation = rowAdapter.getString(Translations.value);
        } else {
            Logger.warn("can't find translation, key: " + key);
        }
        rowAdapter.close();
        return translation;
    }

    /**
     * Returns null when the garment has no details.
     */
    public Map<String, String> getLocalizedDetails(Garment garment) {
        return garment.tags().isEmptyDetails() ? null : getLocalizedDetails(garment.tags().details);
    }

    /**
     * Each defined detail becomes translated key to the translation of "key.value", so color=red
     * reads keys color and color.red. The key is still translated for undefined values, but no
     * entry is added. The LinkedHashMap keeps input order, and two keys translating to the same
     * text collapse into one entry.
     */
    public Map<String, String> getLocalizedDetails(Map<String, String> details) {
        Map<String, String> localizedDetails = new LinkedHashMap<>(details.size());
        for (Map.Entry<String, String> detail : details.entrySet()) {
            String localizedKey = getTranslationForKey(detail.getKey());
            if (!ClothDetailValue.isUndefined(detail.getValue())) {
                String localizedValue = getTranslationForKey(detail.getKey() + "." + detail.getValue());
                localizedDetails.put(localizedKey, localizedValue);
            }
        }
        return localizedDetails;
    }

    /**
     * Matches both the tag and the metadata type's ordinal passed as a string; returns null when
     * no row matches.
     */
    public ClothMetadata getClothMetadataForTag(String tag, ClothMetadata.MetadataType metadataType) {
        Query query = Query.RawQuery.getQueryForValues(ClothMetadataSchema.tag, ClothMetadataSchema.type, tag, String.valueOf(metadataType.ordinal()));
        RowAdapter<ClothMetadataSchema> rowAdapter = getMetadataAdapter().getRowAdapter(query);
        ClothMetadata metadata = null;
        if (rowAdapter.nextRow()) {
            metadata = ClothMetadata.from(rowAdapter);
        }
        rowAdapter.close();
        return metadata;
    }

    /**
     * Accessories and bags use their body-part name as the translation key, and other garments use
     * their base item tag. Each garment gets a shallow section built from that translation alone.
     */
    public synchronized void initSections(List<Garment> garments) {
        for (Garment garment : garments) {
            String tag;
            if (garment.bodyPart() == BodyPart.accessory || garment.bodyPart() == BodyPart.bag) {
                tag = garment.bodyPart().name();
            } else {
                tag = garment.tags().getBaseItemTag();
            }
            Translation translation = translationsCacheProvider.getBySecondKey(tag);
            ClothSection section = ClothSection.createShallow(translation);
            BaseGarment.cast(garment).setSection(section);
        }
        // The caches are emptied only once every garment has its section.
        if (lowCache) {
            clearCache();
        }
    }

    /**
     * Empties the section, subtype and translation caches together.
     */
    public synchronized void clearCache() {
        sectionCachedProvider.clearCache();
        subtypeCachedProvider.clearCache();
        translationsCacheProvider.clearCache();
    }

    /**
     * Reconnects both databases; cached objects are left untouched.
     */
    public synchronized void reconnect() {
        dbAdapter.reconnect();
        translationsDBAdapter.reconnect();
    }

    /**
     * Table adapters are requested anew on each call. All of them come from the structure database
     * except translations.
     */
    private TableAdapter<Structure.Sections> getSectionsAdapter() {
        return dbAdapter.getTableAdapter(Structure.Sections.class);
    }

    private TableAdapter<Structure.Subtypes> getSubtypesAdapter() {
        return dbAdapter.getTableAdapter(Structure.Subtypes.class);
    }

    private TableAdapter<Structure.Details> getDetailsAdapter() {
        return dbAdapter.getTableAdapter(Structure.Details.class);
    }

    private TableAdapter<Structure.DetailValues> getDetailValuesAdapter() {
        return dbAdapter.getTableAdapter(Structure.DetailValues.class);
    }

    private TableAdapter<ClothMetadataSchema> getMetadataAdapter() {
        return dbAdapter.getTableAdapter(ClothMetadataSchema.class);
    }

    private TableAdapter<Translations> getTranslationsAdapter() {
        return translationsDBAdapter.getTableAdapter(Translations.class);
    }
}
