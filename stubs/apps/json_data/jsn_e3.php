{"post":[
{"app_name":"Photo Frames","app_link":"market://details?id=com.example.photoframes","app_icon":"http://apps.example/icons/app1.png"},
{"app_name":"Color Sketch","app_link":"market://details?id=com.example.colorsketch","app_icon":"http://apps.example/icons/app2.png"}
]}
