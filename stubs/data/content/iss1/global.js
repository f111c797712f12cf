// Scripts of the spring issue, loaded by the reader's script engine after its ste script.
function showContents() {
    ste.fireEvent({actionType: 'TogglePopup', popupId: 'contents'});
    ste.setState('contentsShown', true);
}
