<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>People</title></head>
<body>
<h1>People</h1>
<jsp:include page="/WEB-INF/jsp/form.jsp"/>
<p><a href="tilesSearch.hdp?name=a">The same search, rendered by Tiles</a></p>
</body>
</html>
