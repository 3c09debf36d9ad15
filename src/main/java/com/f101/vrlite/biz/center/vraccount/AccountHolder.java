/*
 * Holds one process-wide AccountHolder that pairs an AccountUserApi with an AccountRepository. The
 * holder is built the first time Companion.getInstance() reads the lazy, and
 * AccountHolderInitializer supplies both collaborators. After that, every caller gets the same two
 * objects.
 */
package com.f101.vrlite.biz.center.vraccount;

import com.f101.vrlite.biz.center.api.vraccount.api.AccountUserApi;
import com.f101.vrlite.biz.center.vraccount.data.repository.AccountRepository;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AccountHolder {

    public static final Companion Companion = new Companion(null);

    private static final Lazy<AccountHolder> lazyHolder;

    static {
        // SYNCHRONIZED mode makes concurrent first callers wait, so the initializer runs at most
        // once per process.
        lazyHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, AccountHolderInitializer.INSTANCE);
    }

    private final AccountUserApi userApi;

    private final AccountRepository repository;

    private AccountHolder(AccountUserApi accountUserApi, AccountRepository accountRepository) {
        this.userApi = accountUserApi;
        this.repository = accountRepository;
    }

    /**
     * This public overload only forwards to the private constructor and ignores the marker, which
     * lets AccountHolderInitializer build the holder from outside the class.
     */
    public AccountHolder(AccountUserApi accountUserApi, AccountRepository accountRepository, DefaultConstructorMarker marker) {
        this(accountUserApi, accountRepository);
    }

    public static final Lazy getLazyHolder() {
        return lazyHolder;
    }

    public final AccountUserApi getUserApi() {
        return this.userApi;
    }

    public final AccountRepository getRepository() {
        return this.repository;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AccountHolder getInstance() {
            // The first call triggers AccountHolderInitializer.create(); later calls return the
            // cached instance.
            return lazyHolder.getValue();
        }
    }
}
