/*
 * Supplies the review info flag from ReviewProvider. It also turns an IBinder into an
 * IInAppReviewService, returning the in-process implementation when one exists and a proxy
 * otherwise. Several shared static instances of this class and related helper types are exposed as
 * constants.
 */
package app.consent;

import android.os.IBinder;
import android.os.IInterface;

import java.util.List;

import app.component.BinderAdapter;
import app.component.BinderSource;
import app.component.MainThreadHandler;
import app.component.ReviewCallback;

import app.measurement.ReviewProvider;

import app.review.BinderParser;
import app.review.IInAppReviewService;
import app.review.InAppReviewServiceProxy;
import app.review.InAppReviewServiceStub;

public final class ReviewServiceBinder implements FlagSupplier, BinderAdapter, BinderSource, BinderParser {
    public static final ReviewServiceBinder INSTANCE = new ReviewServiceBinder();
    public static final ReviewCallback INSTANCE_2 = new ReviewCallback();
    public static final MainThreadHandler INSTANCE_3 = new MainThreadHandler(0);
    public static final ReviewServiceBinder INSTANCE_4 = new ReviewServiceBinder();
    public static final ReviewServiceBinder INSTANCE_5 = new ReviewServiceBinder();

    @Override
    public Object get() {
        List flags = FlagRegistry.flags;
        return ReviewProvider.INSTANCE.get()
                .getReviewInfo();
    }

    @Override
    public Object convert(IBinder iBinder) {
        int stubCode = InAppReviewServiceStub.code;
        IInAppReviewService service;
        // A null binder converts to null instead of a proxy.
        if (iBinder == null) {
            service = null;
        } else {
            // Use the local implementation when the binder lives in this process, otherwise wrap it.
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
            // queryLocalInterface returns an object only when the service lives in this process; a
            // binder from another process gets wrapped in InAppReviewServiceProxy.
            service = localInterface instanceof IInAppReviewService ? (IInAppReviewService) localInterface : new InAppReviewServiceProxy(iBinder);
        }
        return service;
    }
}
