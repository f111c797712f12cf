// The scripting API that an issue's scripts use: ste.* hands on to the engine's _ste callbacks
// (registered after this file loads, so each call looks _ste up when it runs) and turns the JSON
// element descriptions they return into objects.
var ste = (function () {
    function parse(json) {
        return json ? JSON.parse(json) : null;
    }

    function idOf(element) {
        return element === undefined || element === null ? null : (typeof element === 'string' ? element : element.id);
    }

    return {
        getElementById: function (id) {
            return parse(_ste.getElementById(id));
        },
        getElementsByName: function (name, root) {
            return parse(_ste.getElementByName(idOf(root), name)) || [];
        },
        getElementsByTagName: function (tagName, root) {
            return parse(_ste.getElementByTagName(idOf(root), tagName)) || [];
        },
        getParent: function (element) {
            return parse(_ste.getParent(idOf(element)));
        },
        getChildren: function (element) {
            return parse(_ste.getChildren(idOf(element))) || [];
        },
        fireEvent: function (action) {
            _ste.fireEvent(typeof action === 'string' ? action : JSON.stringify(action));
        },
        setState: function (name, state) {
            _ste.setState(name, state);
        },
        getState: function (name) {
            return _ste.getState(name);
        },
        alert: function (title, message) {
            _ste.alert(title, message);
        },
        prompt: function (title, message) {
            return _ste.prompt(title, message);
        },
        log: function (message) {
            console.log(String(message));
        },
        error: function (message) {
            console.error(String(message));
        },
        startAnimation: function (element) {
            _ste.startAnimation(idOf(element));
        },
        stopAnimation: function (element) {
            _ste.stopAnimation(idOf(element));
        },
        pauseAnimation: function (element) {
            _ste.pauseAnimation(idOf(element));
        },
        resumeAnimation: function (element) {
            _ste.resumeAnimation(idOf(element));
        }
    };
})();
