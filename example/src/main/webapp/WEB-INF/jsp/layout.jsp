<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="tiles" uri="http://tiles.apache.org/tags-tiles" %>
<!DOCTYPE html>
<html>
<head><title><tiles:getAsString name="title"/></title></head>
<body>
<div style="background:#246;color:#fff;padding:8px"><tiles:getAsString name="title"/></div>
<div style="padding:8px"><tiles:insertAttribute name="body"/></div>
<div style="border-top:1px solid #999;padding:8px;font-size:small">Rendered by Tiles2View</div>
</body>
</html>
