package app.net.api;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Applies Schedulers.c() to the upstream and hands results to the Android main-thread
     * scheduler. Use it with compose() so every call site gets the same pairing.
     */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.F5(Schedulers.c())
                        .X3(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Same shape as ioToMain, differing only in the upstream scheduler, Schedulers.f().
     */
    public static <T> ObservableTransformer<T, T> computationToMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.F5(Schedulers.f())
                        .X3(AndroidSchedulers.mainThread());
            }
        };
    }
}
