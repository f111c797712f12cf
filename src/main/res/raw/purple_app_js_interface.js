// Gives the pages in the app's web views the window.purple API over the native bridges
// _purple, _kiosk, _store and _metadata; the app calls the _on... functions back with each result.
(function () {
    if (window.purple) {
        return;
    }
    var callbacks = {};

    function register(callback) {
        var callbackId = _purple.generateCallbackId();
        callbacks[callbackId] = callback;
        return callbackId;
    }

    function resolve(callbackId, result) {
        var callback = callbacks[callbackId];
        delete callbacks[callbackId];
        if (typeof callback === 'function') {
            callback(result);
        }
    }

    window.purple = {
        closeView: function () {
            _purple.closeView();
        },
        metadata: {
            get: function (id) {
                return _metadata.getMetadata(id);
            }
        },
        kiosk: {
            getSubscriptions: function (callback) {
                _kiosk.getSubscriptions(register(callback));
            },
            _onSubscriptionsLoaded: resolve
        },
        store: {
            purchase: function (productId, callback) {
                _store.purchase(register(callback), productId);
            },
            subscribe: function (productId, callback) {
                _store.subscribe(register(callback), productId);
            },
            getSubscriptionCodes: function (callback) {
                _store.getSubscriptionCodes(register(callback));
            },
            addSubscriptionCodes: function (codes, callback) {
                _store.addSubscriptionCodes(register(callback), codes);
            },
            removeSubscriptionCodes: function (codes, callback) {
                _store.removeSubscriptionCodes(register(callback), codes);
            },
            _onPurchaseFinished: resolve,
            _onSubscribeFinished: resolve,
            _onSubscriptionCodesLoaded: resolve,
            _onSubscriptionCodesAdded: resolve,
            _onSubscriptionCodesRemoved: resolve
        }
    };
})();
