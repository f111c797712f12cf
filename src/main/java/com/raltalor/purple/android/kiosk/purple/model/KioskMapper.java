/*
 * Converts the network DTO tree, the type KioskAPI returns, into database model objects, starting
 * at toKiosk, which builds the promo content and the publications. Each publication descends into
 * issues, subscriptions and properties, and each issue into its preview, thumbnails, content
 * bundles and assets. Shared fields are copied by a chain of helpers that mirrors the type
 * layering: copyBaseIssue calls copyPurchasableItem, which calls copyDisplayData. kioskObservable
 * runs the same conversion inside a deferred Rx Observable. No state is held, and every call
 * builds new model objects.
 */
package com.raltalor.purple.android.kiosk.purple.model;

import com.raltalor.purple.android.kiosk.purple.model.database.Asset;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.ContentBundle;
import com.raltalor.purple.android.kiosk.purple.model.database.DisplayData;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.IssueContent;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;
import com.raltalor.purple.android.kiosk.purple.model.database.Property;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.android.kiosk.purple.model.database.PurchasableItem;
import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;
import com.raltalor.purple.android.kiosk.purple.model.database.Thumbnail;
import com.raltalor.purple.android.kiosk.purple.model.network.AssetDto;
import com.raltalor.purple.android.kiosk.purple.model.network.BaseIssueDto;
import com.raltalor.purple.android.kiosk.purple.model.network.ContentBundleDto;
import com.raltalor.purple.android.kiosk.purple.model.network.DisplayDataDto;
import com.raltalor.purple.android.kiosk.purple.model.network.IssueContentDto;
import com.raltalor.purple.android.kiosk.purple.model.network.IssueDto;
import com.raltalor.purple.android.kiosk.purple.model.network.KioskDto;
import com.raltalor.purple.android.kiosk.purple.model.network.PreviewIssueDto;
import com.raltalor.purple.android.kiosk.purple.model.network.PromoContentDto;
import com.raltalor.purple.android.kiosk.purple.model.network.PropertyDto;
import com.raltalor.purple.android.kiosk.purple.model.network.PublicationDto;
import com.raltalor.purple.android.kiosk.purple.model.network.PurchasableItemDto;
import com.raltalor.purple.android.kiosk.purple.model.network.SubscriptionDto;
import com.raltalor.purple.android.kiosk.purple.model.network.ThumbnailDto;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import rx.Observable;

/**
 * Mapping provider for {@link KioskDto} to {@link Kiosk}.
 */
public final class KioskMapper {

    private KioskMapper() {
    }

    /**
     * Observable.defer postpones the work until subscription, when KioskDtoCallable emits the
     * given DTO through KioskMapFunction; each subscriber therefore triggers its own toKiosk run
     * and receives a separate Kiosk, and a null DTO emits a null Kiosk.
     */
    public static @Nonnull Observable<Kiosk> kioskObservable(KioskDto kioskDto) {
        return Observable.defer(KioskDtoCallable.create(kioskDto));
    }

    /**
     * Returns null for a null DTO; otherwise the DTO's publication list must be non-null, because
     * toPublications reads its size.
     */
    public static @Nullable Kiosk toKiosk(@Nullable KioskDto kioskDto) {
        if (kioskDto == null) {
            return null;
        } else {
            Kiosk kiosk = new Kiosk();
            kiosk.setPromoContent(toPromoContent(kioskDto.getPromoContent()));
            kiosk.setPublications(toPublications(kioskDto.getPublications()));
            return kiosk;
        }
    }

    /**
     * The list converters below follow one pattern: they pre-size an ArrayList to the input size,
     * keep the input order, and map each element through its single-item converter. A null element
     * becomes a null entry rather than being dropped, an empty list yields an empty list, and the
     * input list itself must not be null.
     */
    public static @Nonnull List<Publication> toPublications(List<PublicationDto> publicationDtos) {
        List<Publication> result = new ArrayList<>(publicationDtos.size());

        // For an input of [a, null, b], the result has three entries: the converted a, then null,
        // then the converted b.
        for (int i = 0; i < publicationDtos.size(); i++) {
            result.add(toPublication(publicationDtos.get(i)));
        }

        return result;
    }

    public static @Nonnull List<Subscription> toSubscriptions(List<SubscriptionDto> subscriptionDtos) {
        List<Subscription> result = new ArrayList<>(subscriptionDtos.size());

        for (int i = 0; i < subscriptionDtos.size(); i++) {
            result.add(toSubscription(subscriptionDtos.get(i)));
        }

        return result;
    }

    public static @Nonnull List<Issue> toIssues(List<IssueDto> issueDtos) {
        List<Issue> result = new ArrayList<>(issueDtos.size());

        for (int i = 0; i < issueDtos.size(); i++) {
            result.add(toIssue(issueDtos.get(i)));
        }

        return result;
    }

    public static @Nonnull List<ContentBundle> toContentBundles(List<ContentBundleDto> contentBundleDtos) {
        List<ContentBundle> result = new ArrayList<>(contentBundleDtos.size());

        for (int i = 0; i < contentBundleDtos.size(); i++) {
            result.add(toContentBundle(contentBundleDtos.get(i)));
        }

        return result;
    }

    public static @Nonnull List<Asset> toAssets(List<AssetDto> assetDtos) {
        List<Asset> result = new ArrayList<>(assetDtos.size());

        for (int i = 0; i < assetDtos.size(); i++) {
            result.add(toAsset(assetDtos.get(i)));
        }

        return result;
    }

    public static @Nonnull List<Thumbnail> toThumbnails(List<ThumbnailDto> thumbnailDtos) {
        List<Thumbnail> result = new ArrayList<>(thumbnailDtos.size());

        for (int i = 0; i < thumbnailDtos.size(); i++) {
            result.add(toThumbnail(thumbnailDtos.get(i)));
        }

        return result;
    }

    public static @Nonnull List<Property> toProperties(List<PropertyDto> propertyDtos) {
        List<Property> result = new ArrayList<>(propertyDtos.size());

        for (int i = 0; i < propertyDtos.size(); i++) {
            result.add(toProperty(propertyDtos.get(i)));
        }

        return result;
    }

    /**
     * Goes through copyDisplayData rather than copyPurchasableItem, so no product id is set. The
     * DTO's publication id and index become the model's id and sort index, and its issue,
     * subscription and property lists must all be non-null.
     */
    public static @Nullable Publication toPublication(PublicationDto publicationDto) {
        if (publicationDto == null) {
            return null;
        } else {
            Publication publication = new Publication();
            copyDisplayData(publicationDto, publication);
            publication.setId(publicationDto.getPublicationId());
            publication.setSortIndex(publicationDto.getIndex());
            publication.setVersion(publicationDto.getVersion());
            publication.setCurrentIssueId(publicationDto.getCurrentIssueId());
            publication.setPrintSubscriptionEnabled(publicationDto.isPrintSubscriptionEnabled());
            publication.setFreeConsumable(publicationDto.isFreeConsumable());
            publication.setFreeConsumptionDays(publicationDto.getFreeConsumptionDays());
            publication.setIssues(toIssues(publicationDto.getIssues()));
            publication.setSubscriptions(toSubscriptions(publicationDto.getSubscriptions()));
            publication.setProperties(toProperties(publicationDto.getProperties()));
            return publication;
        }
    }

    /**
     * Goes through copyPurchasableItem, so the display data and product id are set before the
     * subscription-specific fields. The DTO's duration becomes the model's period and its index
     * becomes the sort index; its property list must be non-null.
     */
    public static @Nullable Subscription toSubscription(SubscriptionDto subscriptionDto) {
        if (subscriptionDto == null) {
            return null;
        } else {
            Subscription subscription = new Subscription();
            copyPurchasableItem(subscriptionDto, subscription);
            subscription.setId(subscriptionDto.getSubscriptionId());
            subscription.setUnlocksAllContentDuringPeriod(subscriptionDto.isUnlocksAllContentDuringPeriod());
            subscription.setHidden(subscriptionDto.isHidden());
            subscription.setSortIndex(subscriptionDto.getIndex());
            subscription.setPeriod(subscriptionDto.getDuration());
            subscription.setProperties(toProperties(subscriptionDto.getProperties()));
            return subscription;
        }
    }

    /**
     * copyBaseIssue first fills the shared purchasable and issue fields, including content bundles
     * and assets, and then the issue id, external id, and paid and locked flags are set. A missing
     * preview maps to a null preview, while the property and thumbnail lists must be non-null.
     */
    public static @Nullable Issue toIssue(IssueDto issueDto) {
        if (issueDto == null) {
            return null;
        } else {
            Issue issue = new Issue();
            copyBaseIssue(issueDto, issue);
            issue.setIssueId(issueDto.getIssueId());
            issue.setExternalId(issueDto.getExternalIssueId());
            issue.setPaid(issueDto.isPaid());
            issue.setLocked(issueDto.isLocked());
            issue.setPreviewIssue(toPreviewIssue(issueDto.getPreview()));
            issue.setProperties(toProperties(issueDto.getProperties()));
            issue.setThumbnails(toThumbnails(issueDto.getThumbnails()));
            return issue;
        }
    }

    /**
     * Promo content carries only the base-issue fields, with no children beyond the content
     * bundles and assets that copyBaseIssue converts.
     */
    public static @Nullable PromoContent toPromoContent(@Nullable PromoContentDto promoContentDto) {
        if (promoContentDto == null) {
            return null;
        } else {
            PromoContent promoContent = new PromoContent();
            copyBaseIssue(promoContentDto, promoContent);
            return promoContent;
        }
    }

    /**
     * On top of the base-issue fields, adds only the DTO's node id, stored as the preview's id.
     */
    public static @Nullable PreviewIssue toPreviewIssue(@Nullable PreviewIssueDto previewIssueDto) {
        if (previewIssueDto == null) {
            return null;
        } else {
            PreviewIssue previewIssue = new PreviewIssue();
            copyBaseIssue(previewIssueDto, previewIssue);
            previewIssue.setId(previewIssueDto.getNodeId());
            return previewIssue;
        }
    }

    /**
     * Name and value are copied as they are, so a null name or value in the DTO stays null in the
     * model.
     */
    public static @Nullable Property toProperty(@Nullable PropertyDto propertyDto) {
        if (propertyDto == null) {
            return null;
        } else {
            Property property = new Property();
            property.setName(propertyDto.getName());
            property.setValue(propertyDto.getValue());
            return property;
        }
    }

    public static @Nullable Thumbnail toThumbnail(@Nullable ThumbnailDto thumbnailDto) {
        if (thumbnailDto == null) {
            return null;
        } else {
            Thumbnail thumbnail = new Thumbnail();
            thumbnail.setKind(thumbnailDto.getKind());
            thumbnail.setUrl(thumbnailDto.getUrl());
            return thumbnail;
        }
    }

    /**
     * Content bundles and assets share version, URL and content length through copyIssueContent; a
     * bundle also keeps its id and page count, while an asset keeps only its id.
     */
    public static @Nullable ContentBundle toContentBundle(@Nullable ContentBundleDto contentBundleDto) {
        if (contentBundleDto == null) {
            return null;
        } else {
            ContentBundle contentBundle = new ContentBundle();
            copyIssueContent(contentBundleDto, contentBundle);
            contentBundle.setContentBundleId(contentBundleDto.getContentBundleId());
            contentBundle.setNumberOfPages(contentBundleDto.getNumberOfPages());
            return contentBundle;
        }
    }

    public static @Nullable Asset toAsset(@Nullable AssetDto assetDto) {
        if (assetDto == null) {
            return null;
        } else {
            Asset asset = new Asset();
            copyIssueContent(assetDto, asset);
            asset.setAssetId(assetDto.getAssetId());
            return asset;
        }
    }

    /**
     * The layer between display data and base issues: display fields are copied first, then the
     * product id.
     */
    public static void copyPurchasableItem(@Nonnull PurchasableItemDto itemDto, @Nonnull PurchasableItem item) {
        copyDisplayData(itemDto, item);
        item.setProductId(itemDto.getProductId());
    }

    /**
     * Copies the five display fields by direct assignment, with no null or format handling.
     */
    public static void copyDisplayData(@Nonnull DisplayDataDto displayDataDto, @Nonnull DisplayData displayData) {
        displayData.setDisplayDescription(displayDataDto.getDisplayDescription());
        displayData.setDisplayName(displayDataDto.getDisplayName());
        displayData.setName(displayDataDto.getName());
        displayData.setLocale(displayDataDto.getLocale());
        displayData.setThumbnailUrl(displayDataDto.getThumbnailUrl());
    }

    /**
     * Besides the purchasable fields, maps index to sort index and pubDate to publication date,
     * and converts the content bundle and asset lists, both of which must be non-null.
     */
    public static void copyBaseIssue(@Nonnull BaseIssueDto baseIssueDto, @Nonnull BaseIssue baseIssue) {
        copyPurchasableItem(baseIssueDto, baseIssue);
        baseIssue.setSortIndex(baseIssueDto.getIndex());
        baseIssue.setVersion(baseIssueDto.getVersion());
        baseIssue.setComingSoon(baseIssueDto.isComingSoon());
        baseIssue.setContentLength(baseIssueDto.getContentLength());
        baseIssue.setPublicationDate(baseIssueDto.getPubDate());
        baseIssue.setNumberOfPages(baseIssueDto.getNumberOfPages());
        baseIssue.setFilteredByTags(baseIssueDto.isFilteredByTags());
        baseIssue.setContentBundles(toContentBundles(baseIssueDto.getContentBundles()));
        baseIssue.setAssets(toAssets(baseIssueDto.getAssets()));
    }

    /**
     * Copies the three fields that content bundles and assets share; each caller sets its own id
     * afterwards.
     */
    public static void copyIssueContent(@Nonnull IssueContentDto issueContentDto, @Nonnull IssueContent issueContent) {
        issueContent.setVersion(issueContentDto.getVersion());
        issueContent.setUrl(issueContentDto.getUrl());
        issueContent.setContentLength(issueContentDto.getContentLength());
    }

}
